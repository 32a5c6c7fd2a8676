/*
 * Draws the new-account confirmation card: a decoration image, a centred congratulations heading
 * and an account-created message on a rounded surface. The class is itself a parameterless
 * composable value that stores only the dismiss callback. A tap on the card's content area calls
 * that callback.
 */
package com.dorderio.ai.feature.home.view.modal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.Drawables
import app.resources.Strings
import theme.AppColors
import theme.AppTextStyles
import com.dorderio.ai.common.defaultClickable

internal class NewAccountPopupContent(private val onDismissRequest: () -> Unit) : @Composable () -> Unit {
    /**
     * Because padding comes before defaultClickable, taps inside the 16dp side and 24dp vertical
     * insets do not dismiss the card. Only the inner content area does.
     */
    @Composable
    override fun invoke() {
        // clip comes before background, so the surface colour gets the 16dp rounded corners. Width
        // is set before padding, so the 380dp includes the 16dp side insets, leaving 348dp for the
        // content.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(AppColors.surface)
                .width(380.dp)
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp
                )
                .defaultClickable(onClick = onDismissRequest),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 206dp width is narrower than the 348dp content area, so horizontal centring
            // applies to the image.
            Image(
                modifier = Modifier
                    .width(206.dp),
                painter = painterResource(Drawables.account_popup_decoration),
                contentDescription = null
            )
            // fillMaxWidth with centred alignment keeps wrapped heading lines centred across the
            // card. The 8dp top gap separates the heading from the image.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 8.dp
                    ),
                text = stringResource(Strings.congratulations),
                textAlign = TextAlign.Center,
                style = AppTextStyles.heading(),
            )
            // The 12dp top gap separates the body text from the heading.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 12.dp
                    ),
                text = stringResource(Strings.account_created),
                textAlign = TextAlign.Center,
                style = AppTextStyles.body(),
            )
        }
    }
}
