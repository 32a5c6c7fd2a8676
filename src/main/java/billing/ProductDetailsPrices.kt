package billing

import com.android.billingclient.api.ProductDetails

/**
 * The recurring price of a subscription: the last pricing phase of its first offer (earlier
 * phases may be a free trial or an introductory price).
 */
fun ProductDetails.subscriptionInfo(): ProductDetails.PricingPhase? =
    subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()

/** The price offer of a one-time product. */
fun ProductDetails.oneTimeOffer(): ProductDetails.OneTimePurchaseOfferDetails? = oneTimePurchaseOfferDetails
