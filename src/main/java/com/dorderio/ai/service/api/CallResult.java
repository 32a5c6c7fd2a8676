package com.dorderio.ai.service.api;

/**
 * Marker for a call outcome; implemented by CallSuccess and CallException.
 * CallError is the third outcome; sealed, so a Kotlin when over the three is exhaustive.
 */
public sealed interface CallResult<T> permits CallSuccess, CallError, CallException {}
