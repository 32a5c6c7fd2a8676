/*
 * Draws a full-width rounded banner holding a white icon and a white message saying generation
 * needs more time, used as content inside an AnimatedVisibility block. The padding and text style
 * are fixed when the object is built and reused on each invoke.
 */
package com.dorderio.ai.feature.generation.view.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources.Drawables
import app.resources.Strings

/**
 * The caller picks the inner padding and base text style once; a different padding or style needs
 * a new instance.
 */
internal class GenerationProcessActionsContent(
    private val padding: Dp,
    private val textStyle: TextStyle
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope : AnimatedVisibilityScope) {
        // Modifier order matters here: the 16.dp top padding comes before the clip, so that strip
        // stays transparent. The translucent white fill is drawn only inside the 12.dp rounded
        // shape, and the caller's padding then insets the content within that tinted area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White.copy(alpha = 0.12f))
                .padding(horizontal = padding, vertical = padding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The null content description marks the icon as decorative for accessibility
            // services, leaving the message text to carry the meaning.
            Icon(
                painter = painterResource(Drawables.blink),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp).size(24.dp),
                tint = Color.White
            )
            // Only the color of the caller's style is overridden, so font size, weight and the
            // rest still come from textStyle.
            Text(
                modifier = Modifier.padding(start = 12.dp),
                text = stringResource(Strings.generating_require_more_time),
                style = textStyle.copy(color = Color.White)
            )
        }
    }
}
