package com.dorderio.ai.common.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Draws a curved arc to decorate sections of views
 *
 */
@Composable
fun DecorationArc(modifier: Modifier = Modifier) = Canvas(
    modifier = modifier.fillMaxWidth().height(62.dp)
) {
    // Upper half of an ellipse spanning the full width of the canvas
    drawArc(
        color = Color.White,
        startAngle = 180f,
        sweepAngle = 180f,
        useCenter = true,
        size = Size(size.width, size.height * 2)
    )
}
