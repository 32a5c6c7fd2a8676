package com.dorderio.ai.service.api;

/**
 * Marker for a call outcome; implemented by CallSuccess and CallException.
 */
public interface CallResult<T> {}
