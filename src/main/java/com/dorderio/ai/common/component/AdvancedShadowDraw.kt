/*
 * Draws a blurred, offset rounded-rectangle shadow over the whole draw area, as a function object
 * that can be passed wherever a DrawScope lambda is expected. Each call builds a new Paint with a
 * transparent body colour and attaches a platform shadow layer in the shadow colour, so only the
 * shadow shows.
 */
package com.dorderio.ai.common.component

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

class AdvancedShadowDraw(
    private val alpha: Float,
    private val shadowBlurRadius: Dp,
    private val offsetX: Dp,
    private val offsetY: Dp,
    private val cornersRadius: Dp,
    private val color: Color,
    ) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {

        // The shadow colour at the given alpha.
        val shadowArgb = color.copy(alpha = alpha).toArgb()
        // Fully transparent, so the rectangle body paints nothing.
        val fillArgb = color.copy(alpha = 0f).toArgb()

        val paint = Paint()
        val canvas: Canvas = scope.drawContext.canvas

        val frameworkPaint = paint.asFrameworkPaint()
        frameworkPaint.color = fillArgb
        scope.apply {
            // Runs inside scope.apply so that toPx converts with the scope's density. The shadow
            // layer is set on the Android paint from asFrameworkPaint, and drawRoundRect then uses
            // that paint.
            frameworkPaint.setShadowLayer(
                shadowBlurRadius.toPx(),
                offsetX.toPx(),
                offsetY.toPx(),
                shadowArgb
            )
            canvas.drawRoundRect(
                left = 0f,
                top = 0f,
                right = this.size.width,
                bottom = this.size.height,
                radiusX = cornersRadius.toPx(),
                radiusY = cornersRadius.toPx(),
                paint = paint
            )
        }

    }
}
