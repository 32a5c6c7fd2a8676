/*
 * Applies a balance update to subscription status and credits.
 */
package com.dorderio.ai.repository.account.ds

import androidx.datastore.preferences.core.MutablePreferences

internal inline fun updateBalance(
    dataSource: PreferencesDataSource,
    preferences: MutablePreferences,
    isSubscribed: Boolean?,
    credits: Long
) {
    // A null isSubscribed keeps the stored flag; the full name is needed because the parameter
    // shadows the key.
    isSubscribed?.let { preferences[com.dorderio.ai.repository.account.ds.isSubscribed] = it }
    dataSource.applyCredits(preferences, credits)
}
