/*
 * Captures the view state given at construction and six callbacks, then renders
 * SubscriptionOfferScreenContent with them when invoked inside composition.
 */
package com.dorderio.ai.feature.store.view.screen

import androidx.compose.runtime.Composable

import com.dorderio.ai.feature.store.vm.SubOfferViewState

internal class SubscriptionOfferScreenContentSlot(
    private val viewState: SubOfferViewState,
    private val onTosClicked: () -> Unit,
    private val onPrivacyPolicyClicked: () -> Unit,
    private val onDorderioAppsClicked: () -> Unit,
    private val onOptionSelected: (String) -> Unit,
    private val onSubmitClicked: () -> Unit,
    private val onBackPressed: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Arguments are passed by position, so their order must match
        // SubscriptionOfferScreenContent's parameters; swapping two () -> Unit callbacks would
        // still compile.
        SubscriptionOfferScreenContent(
            viewState,
            onTosClicked,
            onPrivacyPolicyClicked,
            onDorderioAppsClicked,
            onOptionSelected,
            onSubmitClicked,
            onBackPressed,
        )
    }
}
