package com.dorderio.ai.common.component

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Draws a blurred shadow of [shadowColor] at [alpha] behind the content, with no offset. */
fun Modifier.advancedShadow(
    shadowColor: Color,
    alpha: Float,
    cornerRadius: Dp,
    shadowRadius: Dp,
): Modifier = drawBehind(AdvancedShadowDraw(alpha, shadowRadius, 0.dp, 0.dp, cornerRadius, shadowColor))
