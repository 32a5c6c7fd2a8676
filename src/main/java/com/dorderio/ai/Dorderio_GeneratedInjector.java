package com.dorderio.ai;

/**
 * Empty marker; Hilt_Dorderio casts the generated app component to it.
 */
public interface Dorderio_GeneratedInjector {
}
