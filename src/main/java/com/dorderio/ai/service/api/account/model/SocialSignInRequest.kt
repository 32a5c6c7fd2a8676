/*
 * Holds social sign-in fields for Gson; the three auth fields use snake_case keys, and email, name
 * and locale may be null.
 */
package com.dorderio.ai.service.api.account.model

import com.google.gson.annotations.SerializedName

data class SocialSignInRequest(
    val udid: String,
    @SerializedName("auth_type") val authType: String,
    @SerializedName("auth_token") val authToken: String,
    @SerializedName("auth_id") val authId: String,
    val email: String?,
    val name: String?,
    val locale: String?,
    val platform: String = "android"
)
