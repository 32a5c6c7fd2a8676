/*
 * Validation reply holding a nullable credit count and an optional ApiError that defaults to null.
 */
package com.dorderio.ai.service.api.store.model

import com.dorderio.ai.service.api.ApiError

data class PurchaseValidationResponse(
    val credits: Long?,
    val error: ApiError? = null
)
