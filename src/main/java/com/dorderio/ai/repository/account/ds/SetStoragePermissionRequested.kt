/*
 * Marks storage permission as requested; clearAccountData leaves this flag untouched.
 */
package com.dorderio.ai.repository.account.ds

import androidx.datastore.preferences.core.MutablePreferences

internal inline fun setStoragePermissionRequested(preferences: MutablePreferences) {
    preferences[storagePermissionRequested] = true
}
