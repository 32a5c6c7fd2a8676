package com.dorderio.ai.service.api

/**
 * Successful outcome of a call; data is returned exactly as given.
 */
data class CallSuccess<out T>(val data: T) : CallResult<T>
