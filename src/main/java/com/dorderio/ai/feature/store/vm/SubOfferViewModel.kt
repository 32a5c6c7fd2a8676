/*
 * Drives a subscription offer screen by merging account preferences, subscription product details
 * and the store's processing flag into one view state. Click handlers receive this view model and
 * act on it. A non-null productId marks a pending purchase; once a completed purchase holds it, a
 * success alert appears, and confirming it sets dismiss.
 */
package com.dorderio.ai.feature.store.vm

import alert.AlertState
import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.dorderio.ai.feature.store.model.StoreProduct
import com.dorderio.ai.feature.store.view.screen.DismissAlertClickHandler
import com.dorderio.ai.feature.store.view.screen.SubOfferOptionSelectedHandler
import com.dorderio.ai.feature.store.view.screen.SubOfferPurchaseClickHandler
import com.dorderio.ai.repository.account.AccountRepository
import com.dorderio.ai.repository.store.StoreRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class SubOfferViewModel(
    private val resources: Resources,
    private val accountRepository: AccountRepository,
    val storeRepository: StoreRepository
) : ViewModel() {
    /**
     * Null means nothing is pending; it is cleared once matched, so the success alert fires once
     * for each assignment.
     */
    var productId: String? = null

    /** The app's resources, for the alert texts the purchase handler builds. */
    val strings: Resources get() = resources

    /** Continue: the billing flow for the selected plan, or onAuthRequired without an account. */
    fun purchase(context: Context, onAuthRequired: () -> Unit) =
        SubOfferPurchaseClickHandler(this, context, onAuthRequired)()

    fun selectProduct(productId: String) = SubOfferOptionSelectedHandler(this)(productId)

    fun dismissAlert() = DismissAlertClickHandler(this)()
    /**
     * Weekly is preselected and the product list stays empty until the store flow emits.
     */
    val uiState: MutableStateFlow<SubOfferViewState> =
        MutableStateFlow(
            SubOfferViewState(
                userHasAccount = false,
                subscriptionProducts = emptyList(),
                selectedProduct = StoreProduct.SubscriptionWeekly,
                showLoader = false,
                dismiss = false,
                alert = null
            )
        )
    /**
     * Same object as uiState, so a write through either is seen by both.
     */
    @JvmField val viewState: MutableStateFlow<SubOfferViewState> = uiState

    init {
        viewModelScope.launch {
            // Emits only after all three flows have emitted, then on any change. Purchases are
            // read by value, so a purchase update alone does not trigger a recompute.
            combine(
                accountRepository.preferences,
                storeRepository.subscriptionProductDetails,
                storeRepository.processing
            ) { account, products, processing ->
                val purchases = storeRepository.subscriptionPurchases.value
                // The pending product counts as bought once a completed purchase contains it
                var purchased = productId != null &&
                        !processing &&
                        purchases.firstOrNull {
                            // With productId "x", processing false and a PURCHASED purchase
                            // listing "x", this yields true.
                            it.purchaseState == Purchase.PurchaseState.PURCHASED &&
                                    it.products.any { product ->
                                        product == productId
                                    }
                        } != null
                // Clearing here stops later emissions from raising the alert again.
                if (purchased) {
                    productId = null
                }

                // Copies the current state so selectedProduct and dismiss survive each recompute.
                uiState.value.copy(
                    userHasAccount = account.loggedIn(),
                    subscriptionProducts = products,
                    showLoader = processing,
                    alert = if (purchased) {
                        AlertState(
                            title = "Success",
                            message = "Purchase is successful",
                            onConfirm = {
                                uiState.value = uiState.value.copy(dismiss = true)
                            },
                            singleAction = true
                        )
                    } else {
                        // Otherwise any shown alert is kept until something else clears it.
                        uiState.value.alert
                    }
                )
            }.collect { uiState.value = it }
        }
    }
}
