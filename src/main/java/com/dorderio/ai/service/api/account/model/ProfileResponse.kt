package com.dorderio.ai.service.api.account.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of user/profile and subscription/google-play: the balance of the account or device.
 */
data class ProfileResponse(
    @SerializedName("has_pro_subscription") val hasProSubscription: Boolean,
    val credits: Long
)
