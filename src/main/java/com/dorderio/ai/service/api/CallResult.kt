package com.dorderio.ai.service.api

/**
 * Marker for a call outcome; implemented by CallSuccess, CallError and CallException.
 */
sealed interface CallResult<out T>
