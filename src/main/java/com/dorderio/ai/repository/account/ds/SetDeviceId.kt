/*
 * Writes the device id under the userId key that AccountDataCollector reads.
 */
package com.dorderio.ai.repository.account.ds

import androidx.datastore.preferences.core.MutablePreferences

internal inline fun setDeviceId(preferences: MutablePreferences, id: String) {
    preferences[userId] = id
}
