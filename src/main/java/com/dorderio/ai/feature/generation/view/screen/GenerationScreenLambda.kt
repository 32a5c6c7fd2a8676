/*
 * Composable function object that calls GenerationScreen with the stored view model and the
 * subscription-offer and back navigation callbacks each time it is invoked.
 */
package com.dorderio.ai.feature.generation.view.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import com.dorderio.ai.feature.generation.vm.GenerationViewModel

// Restarts GenerationScreen with the arguments it was first composed with
internal class GenerationScreenLambda(
    private val viewModel: GenerationViewModel,
    private val navigateToSubscriptionOffer: () -> Unit,
    private val popBack: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        GenerationScreen(viewModel, navigateToSubscriptionOffer, popBack)
    }
}
