/*
 * Successful outcome of a CallResult, wrapping the payload of type T, which is read back with
 * getData.
 */
package com.dorderio.ai.service.api;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class CallSuccess<T> implements CallResult<T> {
    public static final int $stable = 0;
    private final T data;

    public CallSuccess(T data) {
        this.data = data;
    }

    public final T getData() {
        return data;
    }
}
