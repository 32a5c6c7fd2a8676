/*
 * Holds email sign-up fields for Gson serialization; sendPromo goes out as send_promo and platform
 * defaults to android.
 */
package com.dorderio.ai.service.api.account.model

import com.google.gson.annotations.SerializedName

data class SignUpRequest(
    val udid: String,
    val name: String,
    val password: String,
    val email: String,
    val locale: String,
    val country: String,
    @SerializedName("send_promo") val sendPromo: Boolean,
    val platform: String = "android"
)
