/*
 * Renders a list of subscription benefits. Each benefit is a Row that pairs an accent-tinted check
 * icon with a body-styled label, and the last Row also carries a tappable link. The Rows share the
 * same modifiers, arrangement and icon settings, and differ only in top padding and label. The
 * first uses 32dp of top padding to set the list apart from what comes before it, and the rest use
 * 16dp. The callback is the only input, and it goes straight to the link's click modifier.
 */
package com.dorderio.ai.feature.store.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.Drawables
import app.resources.Strings
import theme.AppColors2
import theme.AppTextStyles
import com.dorderio.ai.common.defaultClickable

/**
 * Emits four rows with no wrapping layout, so the caller's parent decides how they stack. Placing
 * it in a Row would line them up side by side. onDorderioAppsClicked runs only when the link text
 * in the last row is tapped.
 */
@Composable
fun SubscriptionBonuses(onDorderioAppsClicked : () -> Unit) {
    // fillMaxWidth lets the label wrap within the parent's width. Alignment.Top keeps the icon
    // beside the first line of a wrapped label instead of centring it on the whole block.
    Row (
        modifier = Modifier
            .padding(top = 32.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Padding comes before size, so the icon slot is 32dp wide with a 24dp glyph. With the 8dp
        // spacedBy gap, each label starts 40dp from the row's start. A null contentDescription
        // leaves the icon out of accessibility text, so only the label is read.
        Icon(
            painter = painterResource(Drawables.ic_check),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp)
                .size(24.dp),
            tint = AppColors2.accent
        )
        Text(
            text = stringResource(Strings.unlimited_image_generation),
            style = AppTextStyles.body(),
            textAlign = TextAlign.Start
        )
    }

    // This row has the same layout as the first; only its 16dp top padding differs.
    Row (
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(Drawables.ic_check),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp)
                .size(24.dp),
            tint = AppColors2.accent
        )
        Text(
            text = stringResource(Strings.smarter_and_more_intuitive_ai),
            style = AppTextStyles.body(),
            textAlign = TextAlign.Start
        )
    }

    Row (
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(Drawables.ic_check),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp)
                .size(24.dp),
            tint = AppColors2.accent
        )
        Text(
            text = stringResource(Strings.no_watermarks),
            style = AppTextStyles.body(),
            textAlign = TextAlign.Start
        )
    }

    Row (
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(Drawables.ic_check),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp)
                .size(24.dp),
            tint = AppColors2.accent
        )
        // Stacks the label and link so that both share one icon and line up at the same 40dp start
        // offset.
        Column (
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(Strings.access_pro_plus_features),
                style = AppTextStyles.body(),
                textAlign = TextAlign.Start
            )
            // Only this Text is clickable, not the whole row. Its accent colour matches the icon
            // tint and sets it apart from the plain labels.
            Text(
                text = stringResource(Strings.view_all_dorderio_apps),
                modifier = Modifier
                    .defaultClickable(onClick = onDorderioAppsClicked),
                style = AppTextStyles.body().copy(
                    color = AppColors2.accent
                ),
                textAlign = TextAlign.Start
            )
        }
    }
}
