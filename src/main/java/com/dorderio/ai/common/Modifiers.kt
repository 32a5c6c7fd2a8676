/*
 * Adds three modifier helpers: a click handler with a remembered interaction source and a ripple
 * that follows the enabled flag, a soft shadow drawn behind content before it is clipped, and a
 * tap that does nothing. swallowTouches is built on defaultClickable, so it shares that function's
 * enabled default and its remembered interaction source.
 */
package com.dorderio.ai.common

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import theme.AppColors2

/**
 * The ripple is bounded to the element only while enabled; a disabled element ignores taps.
 */
@Composable
fun Modifier.defaultClickable(
    enabled: Boolean = true,
    indication: Indication? = ripple(bounded = enabled),
    onClick: () -> Unit,
): Modifier {
    // Remembered so the same interaction source, and its press state, survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // A null indication, as swallowTouches passes, still takes the click but draws no press
    // feedback.
    return clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * Draws a blurred rounded rectangle behind the content, then clips the content to clipShape.
 * Because drawBehind comes before clip, the shadow's blur is not clipped away.
 */
fun Modifier.Companion.defaultShadow(
    clipShape: RoundedCornerShape
): Modifier =
    this
        .drawBehind {
            // The blur is a framework BlurMaskFilter, so it is set on the android Paint behind the
            // Compose Paint and drawn through the canvas.
            drawIntoCanvas { canvas ->
                val paint = Paint()
                val frameworkPaint = paint.asFrameworkPaint()

                // With zero spread the rectangle matches the layout bounds. A 4dp spread would
                // grow it 4dp on every side.
                val spreadPixel = 0.dp.toPx()
                // With zero spread on a 200x100 px layout, this gives left 0, top 0, right 200 and
                // bottom 100: exactly the layout bounds.
                val leftPixel = (0.dp.toPx() - spreadPixel)
                val topPixel = (0.dp.toPx() - spreadPixel)
                val rightPixel = (size.width + spreadPixel )
                val bottomPixel = (size.height + spreadPixel)

                // The 8dp blur softens the rectangle's edges so the shadow fades outward.
                if (8.dp != 0.dp) {
                    frameworkPaint.maskFilter =
                        (BlurMaskFilter(8.dp.toPx(), BlurMaskFilter.Blur.NORMAL))
                }

                // toArgb packs the theme colour into the int that the framework paint takes.
                frameworkPaint.color = AppColors2.shadow.toArgb()


                // The corner radius is a fixed 16dp here. clipShape only shapes the clip applied
                // afterward, not this shadow.
                canvas.drawRoundRect(
                    left = leftPixel,
                    top = topPixel,
                    right = rightPixel,
                    bottom = bottomPixel,
                    radiusX = 16.dp.toPx(),
                    radiusY = 16.dp.toPx(),
                    paint = paint
                )
            }
        }
        .clip(clipShape)

/**
 * Consumes taps without a ripple, so they do not reach elements underneath.
 */
@Composable
fun Modifier.swallowTouches() =
    defaultClickable(
        indication = null, //  Disable ripple
        onClick = {
            //  intentionally empty
        }
    )
