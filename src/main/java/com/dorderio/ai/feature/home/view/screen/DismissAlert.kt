/*
 * Closes the home screen alert by writing a copy of the UI state whose alert is null, with other
 * fields kept.
 */
package com.dorderio.ai.feature.home.view.screen

import com.dorderio.ai.feature.home.vm.HomeViewModel
import com.dorderio.ai.feature.home.vm.copy

internal class DismissAlert(
    private val viewModel: HomeViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.uiState.value = viewModel.uiState.value.copy(
            alert = null
        )
    }
}
