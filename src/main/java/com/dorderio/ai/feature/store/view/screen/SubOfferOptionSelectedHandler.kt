/*
 * Records the chosen product id as selectedProductId in the view model's uiState;
 * SubOfferPurchaseClickHandler later looks this id up among subscriptionProducts.
 */
package com.dorderio.ai.feature.store.view.screen

import com.dorderio.ai.feature.store.vm.SubOfferViewModel
import com.dorderio.ai.feature.store.vm.copy

internal class SubOfferOptionSelectedHandler(private val model: SubOfferViewModel) : (String) -> Unit {
    override fun invoke(id: String) {
        model.uiState.value = model.uiState.value.copy(
            selectedProductId = id,
        )
    }
}
