package com.dorderio.ai.feature.store.vm

import alert.AlertState
import com.android.billingclient.api.ProductDetails

/**
 * View state for subscription offer screen.
 */
data class SubOfferViewState(
    val userHasAccount: Boolean,
    val subscriptionProducts: List<ProductDetails>,
    val selectedProductId: String,
    val showLoader: Boolean,
    val dismiss: Boolean,
    /**
     * alert may be null; hashCode maps a null alert to 0 and toString prints it as "null".
     */
    val alert: AlertState?,
)
