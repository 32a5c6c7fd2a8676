/*
 * Names the numeric error codes from 1000 to 1010 that the API can return. Each constant holds its
 * number, read with getCode, and getEntries exposes the constants as a list in declaration order.
 */
package com.dorderio.ai.service.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ApiErrorCode {
    NotEnoughCredits(1000),
    Unknown(1001),
    ParamsMissing(1002),
    UnknownIapId(1003),
    InvalidReceipt(1004),
    ReferralForNewbiesOnly(1005),
    InvalidReferral(1006),
    ReferredYourself(1007),
    OpenAITimeout(1008),
    UnknownOpenAIError(1009),
    MentalHealthConcern(1010);

    private static final EnumEntries<ApiErrorCode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;

    ApiErrorCode(int code) {
        this.code = code;
    }

    public static EnumEntries<ApiErrorCode> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return code;
    }
}
