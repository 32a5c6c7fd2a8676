/*
 * Holds a generated image string or an ApiError; either may be null.
 */
package com.dorderio.ai.service.api.generation.model

import com.dorderio.ai.service.api.ApiError

data class ImageGenerationResponse(
    val image: String?,
    val error: ApiError? = null
)
