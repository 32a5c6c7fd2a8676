/*
 * Lists the two social sign-in providers, Facebook and Google, plus cached Kotlin enum entries.
 */
package com.dorderio.ai.feature.account.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SocialAuthType {
    Facebook,
    Google;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
