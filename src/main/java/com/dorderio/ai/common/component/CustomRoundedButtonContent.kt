/*
 * Draws the inside of a rounded button as a function object: a centred row with an optional
 * leading icon and an optional text label, both tinted with one colour. The constructor captures
 * every input, and invoke reads them on each composition.
 */
package com.dorderio.ai.common.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import theme.AppColors

class CustomRoundedButtonContent(
    private val enabled: Boolean,
    private val textColor: Color,
    private val iconRes: Int?,
    private val labelRes: Int?,
    private val label: String?,
    private val textStyle: TextStyle
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // A disabled button uses AppColors.disabled for both the icon and the text, so textColor
        // applies only while enabled is true.
        val resolvedTextColor = if (enabled) textColor else AppColors.disabled

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no icon resource the row holds only the text. The 8.dp end padding leaves a gap
            // between the icon and the label.
            iconRes?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(24.dp),
                    tint = resolvedTextColor
                )
            }

            // The string resource takes precedence over the plain label
            when {
                // When labelRes and label are both null, no Text is emitted, so the button shows
                // only the icon, or nothing.
                labelRes != null -> Text(
                    text = stringResource(labelRes),
                    style = textStyle.copy(color = resolvedTextColor)
                )
                label != null -> Text(
                    text = label,
                    style = textStyle.copy(color = resolvedTextColor)
                )
            }
        }
    }
}
