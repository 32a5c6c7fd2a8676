/*
 * Hides the new-account popup through the view model, passing on the subscription navigation
 * callback to hideNewAccountPopup.
 */
package com.dorderio.ai.feature.home.view.screen

import com.dorderio.ai.feature.home.vm.HomeViewModel

internal class DismissNewAccountPopup(
    private val viewModel: HomeViewModel,
    private val navigateToSubscription: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.hideNewAccountPopup(navigateToSubscription)
    }
}
