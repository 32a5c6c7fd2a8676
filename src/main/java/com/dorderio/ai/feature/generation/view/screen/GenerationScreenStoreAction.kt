/*
 * Closes the image action sheet by calling dismissImageActionSheet and hands it the
 * subscription-offer navigation as its callback.
 */
package com.dorderio.ai.feature.generation.view.screen

import com.dorderio.ai.feature.generation.vm.GenerationViewModel

internal class GenerationScreenStoreAction(
    private val viewModel: GenerationViewModel,
    private val navigateToSubscriptionOffer: () -> Unit
) : () -> Unit {
    override fun invoke() { viewModel.dismissImageActionSheet(navigateToSubscriptionOffer) }
}
