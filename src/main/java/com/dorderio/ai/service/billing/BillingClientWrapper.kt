/*
 * Wraps one BillingClient, which is replaced when it has been closed. The lifecycle callbacks open
 * and end its connection, and the state listener either loads products and purchases after a
 * successful setup or schedules a reconnect with a doubling delay. Product details are queried
 * once per successful setup, built from the StoreProduct entries of each type. The purchase lists
 * are re-queried after each update, acknowledge or consume, and keep their previous value when
 * Play's query fails.
 */
package com.dorderio.ai.service.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.dorderio.ai.feature.store.model.ProductType
import com.dorderio.ai.feature.store.model.StoreProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * The app's Play Billing client. It connects while the main activity lives (a lifecycle observer),
 * publishes the store's products and the person's purchases as flows, and runs the billing calls
 * the store needs: the purchase flow, acknowledge and consume. Each purchase list is re-read from
 * Play after a purchase update, an acknowledge or a consume, so the flows always hold Play's state.
 */
class BillingClientWrapper(
    private val context: Context,
    private val externalScope: CoroutineScope,
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * A var because onCreate replaces a closed client; every call reads it again, so each call
     * reaches the current client.
     */
    private var billingClient: BillingClient = newClient()

    /**
     * Empty until the first successful setup; a failed query sets it to an empty list instead of
     * keeping the old one.
     */
    private val subscriptionProducts = MutableStateFlow<List<ProductDetails>>(emptyList())
    val subscriptionProductDetails: StateFlow<List<ProductDetails>> = subscriptionProducts.asStateFlow()

    private val consumableProducts = MutableStateFlow<List<ProductDetails>>(emptyList())
    val consumableProductDetails: StateFlow<List<ProductDetails>> = consumableProducts.asStateFlow()

    private val subscriptionPurchaseList = MutableStateFlow<List<Purchase>>(emptyList())
    val subscriptionPurchases: StateFlow<List<Purchase>> = subscriptionPurchaseList.asStateFlow()

    private val consumablePurchaseList = MutableStateFlow<List<Purchase>>(emptyList())
    val consumablePurchases: StateFlow<List<Purchase>> = consumablePurchaseList.asStateFlow()

    /**
     * Doubles after each retry: 1 s, 2 s, 4 s and so on up to 512 s, then 1,024 s is capped to 900
     * s. It goes back to 1 s after a successful setup.
     */
    private var reconnectDelayMillis = RECONNECT_DELAY_START_MILLIS

    /**
     * Every client it builds reports purchase updates to this object; pending purchases are
     * enabled for one-time products only.
     */
    private fun newClient(): BillingClient =
        BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()

    override fun onCreate(owner: LifecycleOwner) {
        // A client closed with a previous activity can't be reused.
        if (billingClient.connectionState == BillingClient.ConnectionState.CLOSED) {
            billingClient = newClient()
        }
        // No new connection is started while an earlier client is still ready.
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
    }

    /**
     * Ending the connection closes the client, and the next onCreate builds a new one.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    /**
     * Any error that is not recoverable leaves the client disconnected until the next onCreate.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val code = billingResult.responseCode
        AppLogger.log(Log.DEBUG, "Billing setup finished: ${BillingResponse.toString_impl(code)}")
        if (BillingResponse.isOk_impl(code)) {
            reconnectDelayMillis = RECONNECT_DELAY_START_MILLIS
            // Products load before purchases, on the external scope, so the work is not tied to
            // the activity.
            externalScope.launch {
                queryProducts()
                refreshPurchases()
            }
        } else if (BillingResponse.isRecoverableError_impl(code)) {
            reconnect()
        }
    }

    override fun onBillingServiceDisconnected() {
        reconnect()
    }

    /** Connects again after a growing delay, as long as the client is not closed. */
    private fun reconnect() {
        // The delay comes before the doubling, so the first retry waits 1 s. The state check skips
        // the retry when the client was closed in the meantime or a connection is already
        // starting.
        externalScope.launch {
            delay(reconnectDelayMillis)
            reconnectDelayMillis = (reconnectDelayMillis * 2).coerceAtMost(RECONNECT_DELAY_MAX_MILLIS)
            if (billingClient.connectionState == BillingClient.ConnectionState.DISCONNECTED) {
                billingClient.startConnection(this@BillingClientWrapper)
            }
        }
    }

    /**
     * Only an OK result with a list triggers a refresh; a cancelled or failed flow is only logged.
     * The delivered list is not used, because the refresh reads both types from Play.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val code = billingResult.responseCode
        AppLogger.log(Log.DEBUG, "Purchases updated: ${BillingResponse.toString_impl(code)}")
        if (BillingResponse.isOk_impl(code) && purchases != null) {
            externalScope.launch { refreshPurchases() }
        }
    }

    /**
     * Returns as soon as the flow is shown; the outcome arrives later through onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        val result = billingClient.launchBillingFlow(activity, params)
        AppLogger.log(Log.DEBUG, "Billing flow launched: ${BillingResponse.toString_impl(result.responseCode)}")
    }

    /**
     * On success, the refresh makes the acknowledged state show in subscriptionPurchases; the
     * result goes back to the caller either way.
     */
    suspend fun ackSubscription(params: AcknowledgePurchaseParams): BillingResult {
        val result = billingClient.acknowledgePurchase(params)
        if (BillingResponse.isOk_impl(result.responseCode)) {
            refreshPurchases()
        }
        return result
    }

    /**
     * On success, the refresh drops the consumed purchase from consumablePurchases, since Play no
     * longer lists it.
     */
    suspend fun consumePurchase(params: ConsumeParams): ConsumeResult {
        val result = billingClient.consumePurchase(params)
        if (BillingResponse.isOk_impl(result.billingResult.responseCode)) {
            refreshPurchases()
        }
        return result
    }

    private suspend fun queryProducts() {
        subscriptionProducts.value = queryProductDetails(ProductType.Subscription)
        consumableProducts.value = queryProductDetails(ProductType.Consumable)
    }

    private suspend fun queryProductDetails(type: ProductType): List<ProductDetails> {
        // With no StoreProduct entries of a type, the method returns an empty list without calling
        // Play.
        val products = StoreProduct.entries.filter { it.type == type }.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it.productId)
                .setProductType(type.playType())
                .build()
        }
        if (products.isEmpty()) return emptyList()
        val result = billingClient.queryProductDetails(
            QueryProductDetailsParams.newBuilder().setProductList(products).build()
        )
        // A failed query is only logged, and a null details list becomes empty.
        if (!BillingResponse.isOk_impl(result.billingResult.responseCode)) {
            AppLogger.error("Product details ($type): ${result.billingResult.debugMessage}")
        }
        return result.productDetailsList.orEmpty()
    }

    /**
     * Subscriptions are refreshed before consumables, and a null result leaves that flow
     * unchanged.
     */
    private suspend fun refreshPurchases() {
        queryPurchases(ProductType.Subscription)?.let { subscriptionPurchaseList.value = it }
        queryPurchases(ProductType.Consumable)?.let { consumablePurchaseList.value = it }
    }

    /** Play's current purchases of one type, or null when Play didn't answer. */
    private suspend fun queryPurchases(type: ProductType): List<Purchase>? {
        val result = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(type.playType()).build()
        )
        if (!BillingResponse.isOk_impl(result.billingResult.responseCode)) {
            AppLogger.error("Purchases ($type): ${result.billingResult.debugMessage}")
            return null
        }
        return result.purchasesList
    }

    /**
     * Subscriptions map to SUBS and consumables to INAPP.
     */
    private fun ProductType.playType(): String = when (this) {
        ProductType.Subscription -> BillingClient.ProductType.SUBS
        ProductType.Consumable -> BillingClient.ProductType.INAPP
    }

    private companion object {
        const val RECONNECT_DELAY_START_MILLIS = 1_000L
        const val RECONNECT_DELAY_MAX_MILLIS = 15 * 60 * 1_000L
    }
}
