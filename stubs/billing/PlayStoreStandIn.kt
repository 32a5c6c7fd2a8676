// STAND-IN, not the Play Store. The Play Store app, whose billing service answers the Play Billing
// library, is not on this host. Under Robolectric (see ShadowBillingClientBuilder.kt) the library's
// BillingClient.Builder.build() returns this client instead of one bound to that service. It answers
// as Play would for a person who has paid nothing: the app's products with their prices, no
// purchases. A purchase exists only when a test's own call sets one (payNextBillingFlow,
// setOwnedPurchase); nothing here grants one by itself.
package stubs.billing

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.dorderio.ai.feature.store.model.StoreProduct
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every listener here is called before the method returns, while the real BillingClient answers
 * later on the main thread. No method checks the connection either, so calls made before
 * startConnection or after endConnection still answer; the library gives SERVICE_DISCONNECTED for
 * those.
 */
class PlayStoreStandIn(private val listener: PurchasesUpdatedListener?) : BillingClient() {

    /** One purchase Play holds for the person. */
    class Owned(val productId: String, val type: String, val token: String, val orderId: String) {
        var acknowledged = false
        var consumed = false

        /**
         * Each purchase gets a fixed purchase time and a signature string that verifies against no
         * key. Play's purchases carry a signature that verifies against the app's public key, so
         * any signature check fails on these.
         */
        fun toPurchase(): Purchase = Purchase(
            JSONObject()
                .put("orderId", orderId)
                .put("packageName", PACKAGE_NAME)
                .put("productId", productId)
                .put("purchaseTime", 1_700_000_000_000L)
                .put("purchaseState", 0)
                .put("purchaseToken", token)
                .put("quantity", 1)
                .put("autoRenewing", type == ProductType.SUBS)
                .put("acknowledged", acknowledged)
                .toString(),
            "stand-in-signature"
        )
    }

    companion object {
        const val PACKAGE_NAME = "com.dorderio.ai"

        /** What the store sells, as set up for the app: product id, type, price. */
        private val catalogue = listOf(
            Triple(StoreProduct.SubscriptionWeekly.productId, "P1W", 4_990_000L),
            Triple(StoreProduct.SubscriptionAnnual.productId, "P1Y", 39_990_000L),
        )

        private val owned = mutableListOf<Owned>()
        private var paysNextFlow: String? = null
        private val counter = AtomicInteger()

        /** Test call: the person completes the next billing flow and pays for [productId]. */
        @JvmStatic
        fun payNextBillingFlow(productId: String) {
            paysNextFlow = productId
        }

        /** Test call: Play already holds an unacknowledged purchase of [productId]. */
        @JvmStatic
        fun setOwnedPurchase(productId: String, type: String = ProductType.SUBS): Owned =
            newOwned(productId, type).also { owned += it }

        /** The purchases Play holds, for a test to read. */
        @JvmStatic
        fun purchases(): List<Owned> = owned.toList()

        @JvmStatic
        fun reset() {
            owned.clear()
            paysNextFlow = null
        }

        private fun newOwned(productId: String, type: String): Owned {
            val n = counter.incrementAndGet()
            return Owned(productId, type, "stand-in-token-$n", "GPA.0000-0000-0000-$n")
        }

        private fun result(code: Int, message: String = ""): BillingResult =
            BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

        /**
         * Prices are always in US dollars, and every product is a subscription with a single base
         * plan. Play answers in the person's own currency.
         */
        private fun productDetails(productId: String, period: String, micros: Long): ProductDetails {
            val price = "$" + String.format(java.util.Locale.US, "%.2f", micros / 1_000_000.0)
            val json = JSONObject()
                .put("productId", productId)
                .put("type", ProductType.SUBS)
                .put("title", "$productId (Dorderio AI)")
                .put("name", productId)
                .put("description", "Dorderio AI Pro")
                .put("skuDetailsToken", "stand-in-details-$productId")
                .put(
                    "subscriptionOfferDetails", JSONArray().put(
                        JSONObject()
                            .put("basePlanId", period.lowercase())
                            .put("offerIdToken", "stand-in-offer-$productId")
                            .put("offerTags", JSONArray())
                            .put(
                                "pricingPhases", JSONArray().put(
                                    JSONObject()
                                        .put("priceAmountMicros", micros)
                                        .put("priceCurrencyCode", "USD")
                                        .put("formattedPrice", price)
                                        .put("billingPeriod", period)
                                        .put("recurrenceMode", 1)
                                        .put("billingCycleCount", 0)
                                )
                            )
                    )
                )
            // The library builds ProductDetails from Play's JSON through a package-private constructor.
            return ProductDetails::class.java.getDeclaredConstructor(String::class.java)
                .apply { isAccessible = true }
                .newInstance(json.toString())
        }
    }

    private var state = ConnectionState.DISCONNECTED

    override fun getConnectionState(): Int = state

    override fun isReady(): Boolean = state == ConnectionState.CONNECTED

    override fun startConnection(listener: BillingClientStateListener) {
        state = ConnectionState.CONNECTED
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun endConnection() {
        state = ConnectionState.CLOSED
    }

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        // zza(): the requested products; Product.zza()/zzb(): their id and type.
        val requested = (params.zza() as List<*>).map { it as QueryProductDetailsParams.Product }
            .filter { it.zzb() == ProductType.SUBS }.map { it.zza() }
        val details = catalogue.filter { it.first in requested }.map { productDetails(it.first, it.second, it.third) }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), details)
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        // zza(): the product type asked for.
        val list = owned.filter { it.type == params.zza() && !it.consumed }.map { it.toPurchase() }
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), list)
    }

    /**
     * Buying a subscription the person already holds adds a second purchase here, where Play
     * answers ITEM_ALREADY_OWNED. Every purchase is recorded as a subscription, the activity is
     * not used, and no purchase screen is shown.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // zzh(): the products of the flow; ProductDetailsParams.zza(): their details.
        val productId = (params.zzh().firstOrNull() as BillingFlowParams.ProductDetailsParams?)?.zza()?.productId
        val paid = paysNextFlow
        paysNextFlow = null
        if (paid == null || paid != productId) {
            listener?.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "not paid"), null)
        } else {
            val purchase = newOwned(paid, ProductType.SUBS).also { owned += it }
            listener?.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase.toPurchase()))
        }
        return result(BillingResponseCode.OK)
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val purchase = owned.firstOrNull { it.token == params.purchaseToken }
        if (purchase == null) {
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED))
        } else {
            purchase.acknowledged = true
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK))
        }
    }

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val purchase = owned.firstOrNull { it.token == params.purchaseToken && !it.consumed }
        if (purchase == null) {
            listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)
        } else {
            purchase.consumed = true
            listener.onConsumeResponse(result(BillingResponseCode.OK), params.purchaseToken)
        }
    }

    /**
     * isFeatureSupported gives FEATURE_NOT_SUPPORTED even for SUBSCRIPTIONS, and purchase history
     * and SKU details never come with data. The library reports the features that are supported
     * and returns both from Play.
     */
    private fun unsupported(): BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "not in the stand-in")

    override fun isFeatureSupported(feature: String): BillingResult = unsupported()
    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) = unsupported()
    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) = unsupported()
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = unsupported()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) =
        listener.onAlternativeBillingOnlyTokenResponse(unsupported(), null)
    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) =
        listener.onExternalOfferReportingDetailsResponse(unsupported(), null)
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) =
        listener.onBillingConfigResponse(unsupported(), null)
    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) =
        listener.onAlternativeBillingOnlyAvailabilityResponse(unsupported())
    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) =
        listener.onExternalOfferAvailabilityResponse(unsupported())
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(unsupported(), null)
    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(unsupported(), null)
    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) =
        queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(skuType).build(), listener)
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        listener.onSkuDetailsResponse(unsupported(), null)
}
