/*
 * Failure outcome of a CallResult, carrying the Throwable raised during the call, which is read
 * back with getE.
 */
package com.dorderio.ai.service.api;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class CallException<T> implements CallResult<T> {
    public static final int $stable = 8;
    private final Throwable e;

    public CallException(Throwable e) {
        this.e = e;
    }

    public final Throwable getE() {
        return e;
    }
}
