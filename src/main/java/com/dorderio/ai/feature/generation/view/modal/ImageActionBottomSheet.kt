/*
 * Shows a modal bottom sheet with two choices for an image action: upgrade the account to drop the
 * watermark, or go ahead with the share or download as is. ImageActionBottomSheet owns the sheet
 * state and dismissal. It passes the chosen ImageAction and both click callbacks to
 * ImageActionBottomSheetContent, which draws one row per choice. Clicks go straight to the
 * caller's callbacks and nothing here hides the sheet, so closing it after a choice is left to the
 * caller; swipe or outside-tap dismissal reaches onDismiss.
 */
package com.dorderio.ai.feature.generation.view.modal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.resources.Drawables
import app.resources.Strings

import theme.AppColors
import theme.AppColors2
import theme.AppTextStyles

import com.dorderio.ai.common.defaultClickable
import com.dorderio.ai.feature.generation.model.ImageAction

/**
 * ModalBottomSheet and its state API are marked experimental in Material 3, hence the opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImageActionBottomSheet(
    imageAction: ImageAction,
    onImageActionRequest: () -> Unit,
    onAccountUpgrade: () -> Unit,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded makes the sheet open straight to full height with no half-open stop,
    // so both rows show at once.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // Only the top corners are rounded, so the sheet's bottom edge sits flush with the screen;
    // navigation bar insets keep the rows above the system bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        ),
        containerColor = AppColors2.sheetBackground,
        // the sheet is shown without a drag handle
        dragHandle = {},
        contentWindowInsets = { WindowInsets.navigationBars }
    ) {
        // The sheet's content lambda runs in a column scope, so the two top-level Rows emitted by
        // the content stack vertically.
        ImageActionBottomSheetContent(
            imageAction = imageAction,
            onImageAction = onImageActionRequest,
            onAccountUpgrade = onAccountUpgrade
        )
    }
}

/**
 * Emits two Rows without a container of its own, so it relies on the caller's column layout to
 * stack them; the first row calls onAccountUpgrade, the second onImageAction.
 */
@Composable
fun ImageActionBottomSheetContent(
    imageAction: ImageAction,
    onImageAction: () -> Unit,
    onAccountUpgrade: () -> Unit
) {
    // The whole 70dp row, including its tinted rounded background, is the click target for the
    // upgrade path.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .defaultClickable(onClick = onAccountUpgrade)
            .background(
                color = Color(0xFFF0EEFC),
                shape = RoundedCornerShape(16.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(Drawables.ic_remove_background),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = 16.dp
                )
                .size(24.dp)
        )
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(Strings.remove_watermark),
                modifier = Modifier.padding(
                    start = 16.dp
                ),
                style = AppTextStyles.labelStyle()
            )
            // The subtitle is picked by action, Share giving the share wording and Download the
            // download wording; the when has no else branch, so a new ImageAction value must be
            // added here for this to compile.
            Text(
                text = when (imageAction) {
                    ImageAction.Share -> "Share without watermark"
                    ImageAction.Download -> "Download without watermark"
                },
                modifier = Modifier.padding(
                    start = 16.dp
                ),
                style = AppTextStyles.captionStyle().copy(
                    color = AppColors.secondaryText
                )
            )
        }
        // The weighted spacer takes all leftover width, pushing the crown icon to the row's end
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(Drawables.ic_crown),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    end = 16.dp
                )
                .size(24.dp)
        )
    }
    // Padding comes before the click modifier, so the 8dp gap above this row is not clickable.
    Row(
        modifier = Modifier
            .padding(
                top = 8.dp
            )
            .fillMaxWidth()
            .height(56.dp)
            .defaultClickable(onClick = onImageAction),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon and label come from the ImageAction itself, as a drawable and a string resource, so
        // this row reflects whichever action opened the sheet.
        Icon(
            painter = painterResource(imageAction.icon),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = 16.dp
                )
                .size(24.dp)
        )
        Text(
            text = stringResource(imageAction.label),
            modifier = Modifier.padding(
                start = 16.dp
            ),
            style = AppTextStyles.labelStyle()
        )
    }
}
