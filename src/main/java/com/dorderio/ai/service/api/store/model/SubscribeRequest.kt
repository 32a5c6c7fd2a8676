/*
 * Describes a subscription purchase for Gson serialization, mapping most properties to snake_case
 * JSON keys.
 */
package com.dorderio.ai.service.api.store.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a required String, prices included, so amounts travel as text.
 */
data class SubscribeRequest(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("subscription_id") val subscriptionId: String,
    @SerializedName("purchase_token") val purchaseToken: String,
    @SerializedName("package_name") val packageName: String,
    val currency: String,
    @SerializedName("full_price") val fullPrice: String,
    @SerializedName("introductory_price") val introductoryPrice: String
)
