/*
 * Turns a click on one subscription option into an onOptionSelected call carrying that option's
 * productId, fixed when the handler is built.
 */
package com.dorderio.ai.feature.store.view.screen

import com.android.billingclient.api.ProductDetails

internal class SubscriptionOptionClickHandler(
    private val onOptionSelected: (String) -> Unit,
    private val details: ProductDetails
) : () -> Unit {
    override fun invoke() {
        val selectedOptionId = details.productId
        onOptionSelected(selectedOptionId)
    }
}
