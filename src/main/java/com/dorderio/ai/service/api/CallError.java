/*
 * The error variant of CallResult. Both fields are fixed when it is built, and only getters read
 * them.
 */
package com.dorderio.ai.service.api;

/**
 * The server answered with an error status: its HTTP code and the "message" of its error body
 * (null when the body has none).
 */
public final class CallError<T> implements CallResult<T> {
    private final int code;
    private final String message;

    public CallError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }
}
