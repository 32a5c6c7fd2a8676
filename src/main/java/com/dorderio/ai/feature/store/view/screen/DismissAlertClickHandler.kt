/*
 * Hides the current alert by replacing the view model's uiState with a copy whose alert is null,
 * other fields unchanged.
 */
package com.dorderio.ai.feature.store.view.screen

import com.dorderio.ai.feature.store.vm.SubOfferViewModel
import com.dorderio.ai.feature.store.vm.copy

internal class DismissAlertClickHandler(private val model: SubOfferViewModel) : () -> Unit {
    override fun invoke() {
        model.uiState.value = model.uiState.value.copy(
            alert = null
        )
    }
}
