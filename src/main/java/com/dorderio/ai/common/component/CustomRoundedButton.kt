/*
 * Renders a pill-shaped, full-width button whose content is a centred row of optional pieces in a
 * fixed order: a progress spinner while disabled, a leading icon, a label and a trailing icon.
 * Setting enabled to false blocks clicks through Button's own flag, swaps the container colour to
 * AppColors.disabled and shows the spinner, so a disabled button also reads as a loading one.
 * Icons keep their drawable colours because tint is Unspecified, and the spinner and both icons
 * share one 16 dp size.
 */
package com.dorderio.ai.common.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTextStyles

/**
 * A primary (or secondary) action button in a rounded vertical shape
 *
 */
@Composable
fun CustomRoundedButton(
    modifier: Modifier = Modifier,
    labelRes: Int? = null,
    leadingIconRes: Int? = null,
    text: String? = null,
    trailingIconRes: Int? = null,
    enabled: Boolean = true,
    textColor: Color = Color.White,
    backgroundColor: Color = AppColors.primary,
    textStyle: TextStyle = AppTextStyles.buttonText(),
    onClick: () -> Unit
) = Button(
    onClick = { onClick() },
    modifier = modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = 48.dp),
    enabled = enabled,
    shape = RoundedCornerShape(28.dp),
    colors = ButtonDefaults.buttonColors(containerColor = if (enabled) backgroundColor else AppColors.disabled),
    contentPadding = PaddingValues(0.dp)
) {
    // Shared by the spinner and both icons so they occupy the same square and line up with each
    // other.
    val iconSize = 16.dp

    // 12 dp padding on every side around 16 dp items gives a row at least 40 dp tall; the button's
    // 48 dp minimum height still governs the outer size.
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // There is no separate loading flag, so every disabled button shows this spinner ahead of
        // its other content.
        if (!enabled) {
            // The spinner takes textColor so it matches the label, and its 16 dp end gap is wider
            // than the 12 dp icon gaps.
            CircularProgressIndicator(
                modifier = Modifier.padding(end = 16.dp).size(iconSize),
                color = textColor,
                strokeWidth = 1.5.dp
            )
        }

        // Icons are decorative: a null contentDescription leaves them out of accessibility
        // announcements.
        if (leadingIconRes != null) {
            Icon(
                painter = painterResource(id = leadingIconRes),
                contentDescription = null,
                modifier = Modifier.padding(end = 12.dp).size(iconSize),
                tint = Color.Unspecified
            )
        }

        // Null text gives an icon-only button; an empty string still lays out a Text.
        // A string resource (labelRes) takes precedence over the plain text.
        (labelRes?.let { stringResource(it) } ?: text)?.let {
            // The explicit textColor overrides any colour set in textStyle, including the default
            // button style.
            Text(
                text = it,
                style = textStyle,
                color = textColor,
                textAlign = TextAlign.Center
            )
        }

        // Mirrors the leading icon, with the 12 dp gap on its start side so it sits apart from the
        // label.
        if (trailingIconRes != null) {
            Icon(
                painter = painterResource(id = trailingIconRes),
                contentDescription = null,
                modifier = Modifier.padding(start = 12.dp).size(iconSize),
                tint = Color.Unspecified
            )
        }
    }
}
