/*
 * Draws a decorative store header: a confetti animation fills the header area, and a centered
 * column stacks the main logo above an arc on top of it.
 */
package com.dorderio.ai.feature.store.view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources.Drawables
import com.dorderio.ai.common.component.ConfettiAnimation
import com.dorderio.ai.common.component.DecorationArc

@Composable
fun StoreHeaderDecoration() {
    // Padding comes before height, so the 264dp applies below the status bar inset. With a 24dp
    // status bar, the box takes 288dp.
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .height(264.dp)
    ) {
        // Drawn first so it sits behind the column. The scale only enlarges the drawing; the
        // layout size stays the same.
        ConfettiAnimation(modifier = Modifier.scale(1.1f))

        Column(
            modifier = Modifier.statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives the logo the column height left over after the arc is measured.
            Image(
                painter = painterResource(Drawables.logo_main),
                contentDescription = null,
                modifier = Modifier.weight(1f).width(180.dp)
            )

            DecorationArc(
                modifier = Modifier.scale(1.01f)
            )
        }
    }
}
