/*
 * Fills the screen with the app background, padded clear of the navigation bar. Inside, Box draws
 * its children in order, so the confetti animation goes first and sits behind both logos.
 */
package com.dorderio.ai.feature.home.view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources.Drawables
import theme.AppColors
import com.dorderio.ai.common.component.ConfettiAnimation

@Composable
fun Splash() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .navigationBarsPadding()
    ) {
        ConfettiAnimation(Modifier.fillMaxSize())
        // The negative y offset lifts the main logo 80dp above the exact center.
        Image(
            modifier = Modifier
                .align(Alignment.Center)
                .offset(y = (-80).dp),
            painter = painterResource(Drawables.logo_main),
            contentDescription = null
        )
        // This logo sits at the bottom center, 24dp up from the padded bottom edge.
        Image(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .align(Alignment.BottomCenter),
            painter = painterResource(Drawables.logo_by_dorderio_white),
            contentDescription = null
        )
    }
}
