/*
 * Modifier helper that paints a shadow in a draw-behind pass, so the shadow lies under the
 * modified content; advancedShadowDraw does the drawing.
 */
package com.dorderio.ai.common.component;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.unit.Dp;

public abstract class ShadowModifiers {

    /**
     * Draws a blurred shadow behind the content; both shadow offsets are zero.
     */
    public static Modifier advancedShadow(Modifier modifier, long color, float alpha, float cornerRadius,
            float shadowBlurRadius) {
        float offsetY = 0f;
        float offsetX = 0f;
        // Arguments go in the order alpha, blur, offsetX, offsetY, corner radius, color, which
        // differs from this method's own parameter order.
        return DrawModifierKt.drawBehind(modifier,
                AdvancedShadowKt.advancedShadowDraw(alpha, shadowBlurRadius, offsetX, offsetY, cornerRadius, color));
    }
}
