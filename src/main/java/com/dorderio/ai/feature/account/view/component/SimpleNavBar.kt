/*
 * Draws a fixed-height top bar with a back icon and an optional title, and passes icon clicks
 * straight to the caller's back handler.
 */
package com.dorderio.ai.feature.account.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.Drawables
import com.dorderio.ai.common.defaultClickable
import theme.AppColors2
import theme.AppTextStyles

/**
 * The title is a string resource id, and null leaves only the icon; the icon and tint default to
 * the back chevron and the theme icon colour.
 */
@Composable
fun SimpleNavBar(
    modifier: Modifier = Modifier,
    title: Int? = null,
    iconRes: Int = Drawables.ic_chevron_back,
    tint: Color = AppColors2.icon,
    onBackPressed: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(58.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the 32dp icon is clickable, not the whole row, and its null contentDescription
        // leaves it without an accessibility label.
        Icon(
            modifier = Modifier.size(32.dp).defaultClickable(onClick = onBackPressed),
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = tint
        )
        if (title != null) {
            Text(
                text = stringResource(title),
                style = AppTextStyles.title()
            )
        }
    }
}
