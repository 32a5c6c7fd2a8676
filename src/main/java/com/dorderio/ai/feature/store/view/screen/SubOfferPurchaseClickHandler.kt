/*
 * Starts a Play Billing purchase for the subscription selected on the offer screen. It reads the
 * selection and the product list from the view model's uiState. The user must have an account,
 * otherwise onAuthRequired runs. It builds BillingFlowParams for that single product and launches
 * the flow from the activity behind the context. A selection that matches no loaded product shows
 * an error alert instead.
 */
package com.dorderio.ai.feature.store.view.screen

import android.content.Context

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import app.resources.Strings
import com.dorderio.ai.feature.store.vm.SubOfferViewModel
import com.dorderio.ai.feature.store.vm.copy
import com.dorderio.ai.service.analytics.Analytics

import alert.AlertState

internal class SubOfferPurchaseClickHandler(
    private val model: SubOfferViewModel,
    private val context: Context,
    private val onAuthRequired: () -> Unit
) : () -> Unit {

    override fun invoke() {
        val activity = context.getActivity()

        if (model.uiState.value.userHasAccount) {
            if (activity != null) {
                // Null when nothing is selected or the selected id is not among
                // subscriptionProducts.
                val selectedProductDetails = model.uiState.value.run {
                    subscriptionProducts.firstOrNull {
                        it.productId == selectedProductId
                    }
                }

                if (selectedProductDetails != null) {
                    val selectedProductId = selectedProductDetails.productId
                    // Recorded on the view model before the billing flow starts.
                    model.productId = selectedProductId

                    val storeRepository = model.storeRepository

                    Analytics.logEvent("start_checkout", mapOf("product" to selectedProductId))

                    val productDetailsParams = ProductDetailsParams.newBuilder()
                        .setProductDetails(selectedProductDetails)

                    // Subscriptions are bought through the token of their first offer
                    selectedProductDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
                        ?.let(productDetailsParams::setOfferToken)

                    val productDetailsParamsList = listOf(
                        productDetailsParams.build()
                    )

                    val billingParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build()
                    // This only opens the Play purchase sheet over the activity; the purchase
                    // result is not read here.
                    storeRepository.billingClient.launchBillingFlow(activity, billingParams)

                } else {
                    // The alert uses the error string as its title and terrible_failure as its
                    // message, both resolved through model.strings.
                    Strings.terrible_failure.let {
                        model.uiState.value = model.uiState.value.copy(
                            alert = AlertState(
                                title = model.strings.getString(Strings.error),
                                message = model.strings.getString(it),
                            )
                        )
                    }
                }
            }
        } else {
            // Without an account, no billing call is made and the caller's callback runs instead.
            onAuthRequired()
        }
    }
}
