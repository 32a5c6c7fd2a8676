/*
 * Pairs a purchase receipt with item and order IDs; Gson emits snake_case keys, and deviceId
 * defaults to null.
 */
package com.dorderio.ai.service.api.store.model

import com.google.gson.annotations.SerializedName

data class PurchaseValidationRequest(
    @SerializedName("iap_id") val iapId: String,
    @SerializedName("order_id") val orderId: String,
    val receipt: String,
    @SerializedName("device_id") val deviceId: String? = null
)
