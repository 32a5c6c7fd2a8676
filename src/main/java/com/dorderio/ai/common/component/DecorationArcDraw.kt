/*
 * Fills a white dome across the full width of a DrawScope, rising from both bottom corners.
 */
package com.dorderio.ai.common.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

object DecorationArcDraw : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val w = drawScope.size.width
        val h = drawScope.size.height

        val path = Path().apply {
            moveTo(0f, h)
            // The control point lies above the top edge, and the curve peaks at h/12. For h = 120
            // the midpoint is at y = 30 - 50 + 30 = 10.
            quadraticBezierTo(w / 2f, -h / 1.2f, w, h)
            close()
        }

        drawScope.drawPath(
            path = path,
            color = Color.White
        )
    }
}
