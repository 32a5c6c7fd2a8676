/*
 * Wraps the splash composable as a no-argument composable object with no state.
 */
package com.dorderio.ai.feature.home.view.component

import androidx.compose.runtime.Composable

// Recomposes the splash screen.
internal class SplashContent : @Composable () -> Unit {

    @Composable
    override fun invoke() = Splash()
}
