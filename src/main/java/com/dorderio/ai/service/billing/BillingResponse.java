/*
 * Wraps a billing result code held as an int and sorts codes into classes through static
 * predicates that take the raw int. box_impl and unbox_impl convert between the int and a
 * BillingResponse object. The instance equals, hashCode and toString forward the stored code to
 * their static versions. A code outside the listed sets that is neither 0 nor 7 matches no
 * predicate.
 */
package com.dorderio.ai.service.billing;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class BillingResponse {
    private final int code;

    private BillingResponse(int code) {
        this.code = code;
    }

    /**
     * Each category predicate builds a fresh set on every call and tests membership, so 5 is
     * nonrecoverable, 6 recoverable and 8 a terrible failure. No code appears in more than one of
     * the three sets.
     */
    public static final boolean isNonrecoverableError_impl(int code) {
        Set codes = SetsKt.setOf(new Integer[]{2, 3, 5});
        return codes.contains(Integer.valueOf(code));
    }

    public static final boolean isRecoverableError_impl(int code) {
        Set codes = SetsKt.setOf(new Integer[]{6, -1});
        return codes.contains(Integer.valueOf(code));
    }

    public static final boolean isTerribleFailure_impl(int code) {
        Set codes = SetsKt.setOf(new Integer[]{4, -2, 8, 1});
        return codes.contains(Integer.valueOf(code));
    }

    public static String toString_impl(int code) {
        return "BillingResponse(code=" + code + ')';
    }

    public final int getCode() {
        return this.code;
    }

    public static final BillingResponse box_impl(int code) {
        return new BillingResponse(code);
    }

    public static int constructor_impl(int code) {
        return code;
    }

    /**
     * Equal only to another BillingResponse holding the same code; a plain Integer with the same
     * value is not equal.
     */
    public static boolean equals_impl(int code, Object obj) {
        boolean isBillingResponse = obj instanceof BillingResponse;
        if (!isBillingResponse) {
            return false;
        }
        return code == ((BillingResponse) obj).unbox_impl();
    }

    public static final boolean equals_impl0(int first, int second) {
        return first == second;
    }

    public static final boolean getCanFailGracefully_impl(int code) {
        return code == 7;
    }

    public static int hashCode_impl(int code) {
        return Integer.hashCode(code);
    }

    public static final boolean isOk_impl(int code) {
        return code == 0;
    }

    @Override
    public boolean equals(Object obj) {
        return equals_impl(this.code, obj);
    }

    @Override
    public int hashCode() {
        return hashCode_impl(this.code);
    }

    @Override
    public String toString() {
        return toString_impl(this.code);
    }

    public final int unbox_impl() {
        return this.code;
    }
}
