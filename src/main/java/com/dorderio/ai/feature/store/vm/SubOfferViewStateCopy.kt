package com.dorderio.ai.feature.store.vm

import alert.AlertState
import com.android.billingclient.api.ProductDetails
import com.dorderio.ai.feature.store.model.StoreProduct

/** The named-argument constructor the view model calls: the selection starts on [selectedProduct]. */
fun SubOfferViewState(
    userHasAccount: Boolean,
    subscriptionProducts: List<ProductDetails>,
    selectedProduct: StoreProduct,
    showLoader: Boolean,
    dismiss: Boolean,
    alert: AlertState?,
) = SubOfferViewState(userHasAccount, subscriptionProducts, selectedProduct.productId, showLoader, dismiss, alert)

/** The Kotlin copy the callers use; the Java class only has the mask-based static copy. */
fun SubOfferViewState.copy(
    userHasAccount: Boolean = this.userHasAccount,
    subscriptionProducts: List<ProductDetails> = this.subscriptionProducts,
    selectedProductId: String = this.selectedProductId,
    showLoader: Boolean = this.showLoader,
    dismiss: Boolean = this.dismiss,
    alert: AlertState? = this.alert,
) = SubOfferViewState(userHasAccount, subscriptionProducts, selectedProductId, showLoader, dismiss, alert)
