/*
 * Stores the flag that AccountDataCollector reads into Account.justCreated.
 */
package com.dorderio.ai.repository.account.ds

import androidx.datastore.preferences.core.MutablePreferences

internal inline fun setAccountJustCreated(preferences: MutablePreferences, justCreated: Boolean) {
    preferences[accountJustCreated] = justCreated
}
