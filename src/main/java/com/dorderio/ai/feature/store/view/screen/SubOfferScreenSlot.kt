/*
 * Packages SubOfferScreen as a composable function object that captures the view model and three
 * callbacks, so it can be passed as a slot and invoked inside composition.
 */
package com.dorderio.ai.feature.store.view.screen

import androidx.compose.runtime.Composable

import com.dorderio.ai.feature.store.vm.SubOfferViewModel

internal class SubOfferScreenSlot(
    private val viewModel: SubOfferViewModel,
    private val onAuthRequired: () -> Unit,
    private val onBackPressed: () -> Unit,
    private val popUpSubscriptionOffer: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        SubOfferScreen(viewModel, onAuthRequired, onBackPressed, popUpSubscriptionOffer)
    }
}
