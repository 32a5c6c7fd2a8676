/*
 * Carries an image prompt for Gson; art style and device id are optional and default to null.
 */
package com.dorderio.ai.service.api.generation.model

import com.google.gson.annotations.SerializedName

data class ImageGenerationRequest(
    val prompt: String,
    @SerializedName("art_style") val artStyle: String? = null,
    @SerializedName("device_id") val deviceId: String? = null
)
