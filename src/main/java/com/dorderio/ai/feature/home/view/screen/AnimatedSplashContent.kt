/*
 * Shows the splash inside an animated-visibility block, ignoring the scope it is given and simply
 * calling Splash.
 */
package com.dorderio.ai.feature.home.view.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.dorderio.ai.feature.home.view.component.Splash

internal object AnimatedSplashContent {
    @Composable
    operator fun invoke(@Suppress("unused") scope: AnimatedVisibilityScope) {
        Splash()
    }
}
