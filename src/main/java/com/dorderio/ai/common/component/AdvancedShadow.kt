package com.dorderio.ai.common.component

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/** Draws a blurred shadow of [shadowColor] at [alpha] behind the content, with no offset. */
fun Modifier.advancedShadow(shadowColor: Color, alpha: Float, cornerRadius: Dp, shadowRadius: Dp): Modifier =
    ShadowModifiers.advancedShadow(this, shadowColor.value.toLong(), alpha, cornerRadius.value, shadowRadius.value)

/** The shadow's draw block for the Java ShadowModifiers: dp values as floats, the colour packed as a long. */
fun advancedShadowDraw(alpha: Float, blur: Float, offsetX: Float, offsetY: Float, corner: Float, color: Long): (DrawScope) -> Unit =
    AdvancedShadowDraw(alpha, Dp(blur), Dp(offsetX), Dp(offsetY), Dp(corner), Color(color.toULong()))
