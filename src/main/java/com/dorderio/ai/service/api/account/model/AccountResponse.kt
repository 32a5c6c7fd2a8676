package com.dorderio.ai.service.api.account.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of login, register and social login: the session (user hash and token) and the balance.
 */
data class AccountResponse(
    @SerializedName("user_hash") val userHash: String,
    @SerializedName("user_token") val userToken: String,
    @SerializedName("has_pro_subscription") val hasProSubscription: Boolean,
    val credits: Long
)
