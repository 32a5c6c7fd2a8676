package com.dorderio.ai.service.api

/**
 * Failed outcome of a call, carrying the thrown error instead of data.
 */
data class CallException(val e: Throwable) : CallResult<Nothing>
