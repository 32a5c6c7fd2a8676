/*
 * Pairs each product offered for sale with its store product id and type. Both entries are
 * subscriptions, and the store screen singles out the weekly id.
 */
package com.dorderio.ai.feature.store.model

/**
 * The products the store sells, by their Play product id. The store shows the subscriptions; the
 * billing wrapper queries each product by its type.
 */
enum class StoreProduct(val productId: String, val type: ProductType) {
    SubscriptionWeekly("dorderio_ai_pro_weekly", ProductType.Subscription),
    SubscriptionAnnual("dorderio_ai_pro_annual", ProductType.Subscription),
}
