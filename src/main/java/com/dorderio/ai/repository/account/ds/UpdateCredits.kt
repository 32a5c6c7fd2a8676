/*
 * Applies a credit value through the data source and hands its result back to the caller in a
 * LongRef.
 */
package com.dorderio.ai.repository.account.ds

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.jvm.internal.Ref

internal inline fun updateCredits(
    delta: Ref.LongRef,
    dataSource: PreferencesDataSource,
    preferences: MutablePreferences,
    credits: Long
) {
    delta.element = dataSource.applyCredits(preferences, credits)
}
