/*
 * Captures the view model, the navigation callbacks and the auth callback so HomeScreen can be
 * drawn again from a call with no arguments.
 */
package com.dorderio.ai.feature.home.view.screen

import androidx.compose.runtime.Composable
import com.dorderio.ai.feature.home.vm.HomeViewModel
import app.prompts.ArtStyle

internal class HomeScreenRestart(
    private val viewModel: HomeViewModel,
    private val navigateToWelcomeOffer: () -> Unit,
    private val navigateToSubscription: () -> Unit,
    private val navigateToImageGeneration: (String, ArtStyle?) -> Unit,
    private val onAuth: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Positional order matters: the welcome-offer, subscription and auth callbacks are all ()
        // -> Unit, so a swap would compile but misroute.
        HomeScreen(
            viewModel,
            navigateToWelcomeOffer,
            navigateToSubscription,
            navigateToImageGeneration,
            onAuth
        )
    }
}
