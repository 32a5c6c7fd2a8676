/*
 * Renders a full-width action button whose visible fill is a linear gradient painted by an inner
 * Box, not by the Material container colour. The Button supplies click handling, 12 dp rounded
 * corners and a 48 dp minimum height. Its zero content padding lets the gradient Box reach the
 * button's edges, and the Box then adds 16/12 dp padding back around a centred white label taken
 * from a string resource.
 */
package com.dorderio.ai.common.component

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTextStyles

/**
 * A primary (or secondary) action button in a rectangular shape
 */
@Composable
fun CustomRectangleButton(
    modifier: Modifier = Modifier,
    @StringRes text: Int,
    onClick: () -> Unit
) {
    // The primary container colour sits behind the gradient and shows only where the inner Box
    // does not cover the button.
    Button(
        onClick = { onClick() },
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = AppColors.primary
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // Gradient offsets are in pixels, so they do not follow the button's size. The start
        // scales the first entry of gradientStartPoints and the end scales the second entry of
        // gradientEndPoints, x by 1000 and y by 3000; a point of (0.5, 0.1) becomes (500, 300) px.
        // Those lists need at least one and two entries.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        colors = AppColors.colorsForGradient,
                        start = Offset(
                            x = AppColors.gradientStartPoints[0].x * 1000f,
                            y = AppColors.gradientStartPoints[0].y * 3000f
                        ),
                        end = Offset(
                            x = AppColors.gradientEndPoints[1].x * 1000f,
                            y = AppColors.gradientEndPoints[1].y * 3000f
                        )
                    )
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // The explicit white colour overrides any colour carried by the button text style.
            Text(
                text = stringResource(id = text),
                style = AppTextStyles.buttonText(),
                color = Color.White,
                textAlign = TextAlign.Center
            )
        }
    }
}
