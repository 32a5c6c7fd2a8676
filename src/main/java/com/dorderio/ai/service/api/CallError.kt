package com.dorderio.ai.service.api

/**
 * The server answered with an error status: its HTTP code and the "message" of its error body
 * (null when the body has none).
 */
data class CallError(val code: Int, val message: String?) : CallResult<Nothing>
