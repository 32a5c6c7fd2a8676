/*
 * Subscription reply holding only an optional ApiError, which defaults to null.
 */
package com.dorderio.ai.service.api.store.model

import com.dorderio.ai.service.api.ApiError

data class SubscribeResponse(
    val error: ApiError? = null
)
