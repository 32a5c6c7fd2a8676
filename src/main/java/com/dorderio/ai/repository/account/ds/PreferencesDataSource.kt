/*
 * Keeps account state in a Preferences DataStore: credits, login fields, the device id and
 * one-time flags. Reads either stream every change as a flow or take one snapshot with first(),
 * and all writes run inside edit, which applies them as one transaction. The device id is made
 * lazily the first time silent auth data is read with no stored id, then saved and sent to
 * Analytics, so later reads reuse it. Credit changes all pass through applyCredits so the count,
 * maximum and low flag stay consistent.
 */
package com.dorderio.ai.repository.account.ds

import android.content.Context
import android.provider.Settings
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import auth.AuthData
import auth.SilentAuthData
import com.dorderio.ai.service.analytics.Analytics
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import credits.Credits
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.resources.Strings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.Account
import prefs.getString
import prefs.putString

class PreferencesDataSource(
    private val context: Context,
    private val dataStore: DataStore<Preferences>,
) {
    /**
     * Missing keys read as zero credits, zero maximum and not low, and a new value is emitted on
     * each DataStore change.
     */
    val creditsFlow = dataStore.data
        .map { value ->
            Credits(
                current = value[PreferenceKeys.credits] ?: 0,
                max = value[PreferenceKeys.maxCredits] ?: 0,
                isLow = value[PreferenceKeys.isLowCredits] ?: false,
            )
        }

    /**
     * The account as the stored preferences give it, again on every change.
     */
    val accountFlow: Flow<Account> = flow {
        // The flow is cold, so each collector starts its own DataStore collection and hands every
        // snapshot to AccountDataCollector with its own emitter.
        dataStore.data.collect(AccountDataCollector(this, this@PreferencesDataSource))
    }

    // Stores the new credit count and returns how much it changed from the previous one.
    private fun MutablePreferences.applyCredits(currentCredits: Long): Long {
        // Example: previous 5, new 8 clears the low flag, raises the maximum to at least 8 and
        // returns 3; new 3 returns -2 and leaves the flag and maximum as they were.
        val previousCredits = this[PreferenceKeys.credits] ?: 0L
        if (currentCredits > previousCredits) {
            this[PreferenceKeys.isLowCredits] = false
            this[PreferenceKeys.maxCredits] = maxOf(currentCredits, this[PreferenceKeys.maxCredits] ?: 0L)
        }
        this[PreferenceKeys.credits] = currentCredits
        return currentCredits - previousCredits
    }

    private fun MutablePreferences.putOrRemove(key: Preferences.Key<String>, value: String?) {
        // Null removes the key, so a later read gives null rather than a stale value.
        if (value != null) this[key] = value
        else remove(key)
    }

    /**
     * One snapshot only; with no stored id, createNewDeviceId both makes and saves one, and
     * remember-me defaults to true.
     */
    suspend fun getSilentAuthData() = dataStore.data.first().let {
        SilentAuthData(
            deviceId = it[PreferenceKeys.userId] ?: createNewDeviceId(),
            email = it[PreferenceKeys.loginEmail],
            password = it[PreferenceKeys.loginPasswordHash],
            rememberMe = it[PreferenceKeys.loginRememberMe] ?: true,
        )
    }

    suspend fun getIsStoragePermissionRequested() =
        dataStore.data.first()[PreferenceKeys.storagePermissionRequested] ?: false

    /** GenerationViewModel's name for getIsStoragePermissionRequested. */
    suspend fun isStoragePermissionRequested() = getIsStoragePermissionRequested()

    // Uses the Android ID, or a generated pseudo ID, and falls back to the advertising ID
    // (or a random UUID) when the device reports a known placeholder value.
    internal suspend fun createNewDeviceId(): String {
        // Order: ANDROID_ID, then a saved generated id if non-empty, then a new pseudo id that is
        // saved for next time.
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: getString(
                context = context,
                key = Strings.key_generated_device_id,
                defaultValue = { "" }
            )?.takeIf(String::isNotEmpty) ?: "pseudo_id_${UUID.randomUUID()}".also {
                putString(
                    context = context,
                    key = Strings.key_generated_device_id,
                    value = it,
                )
            }
        // Known placeholder ids are dropped, and a usable id is hashed with md5, keeping the raw
        // id if that gives null; otherwise the advertising id is tried unless it is all zeros, and
        // a random UUID is the last resort.
        return (deviceId.takeUnless {
            it.equals(other = "unknown", ignoreCase = true) ||
                it.equals(other = "123456789ABCDEF", ignoreCase = true)
        }?.let { it.md5() ?: it }
            ?: AdvertisingIdClient.getAdvertisingIdInfo(context).id
                ?.takeUnless { it == "00000000-0000-0000-0000-000000000000" }
                ?.let { it.md5() ?: it }
            ?: UUID.randomUUID().toString()).also {
            dataStore.edit { preferences ->
                preferences[PreferenceKeys.userId] = it
                // Only set when absent, so a stored remember-me choice of false is kept.
                if (!preferences.contains(PreferenceKeys.loginRememberMe))
                    preferences[PreferenceKeys.loginRememberMe] = true
            }
            // Analytics gets the same id that was just stored.
            Analytics.setUserId(it)
        }
    }

    suspend fun saveAuthData(authData: AuthData) {
        dataStore.edit { preferences ->
            saveAuthData(this, preferences, authData)
        }
    }

    suspend fun markAccountJustCreated(justCreated: Boolean) {
        dataStore.edit { preferences ->
            setAccountJustCreated(preferences, justCreated)
        }
    }

    /** HomeViewModel's name for markAccountJustCreated: false hides the new-account popup. */
    suspend fun setNewAccount(justCreated: Boolean) = markAccountJustCreated(justCreated)

    suspend fun markStoragePermissionRequested() {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.storagePermissionRequested] = true
        }
    }

    suspend fun updateCredits(currentCredits: Long): Long {
        // The edit lambda's result is not returned, so the difference is captured here; edit
        // suspends until the write is done, so it is set by the return.
        var creditDiff = 0L
        dataStore.edit { preferences ->
            creditDiff = preferences.applyCredits(currentCredits)
        }
        return creditDiff
    }

    /**
     * The credit difference is discarded. A null flag leaves the subscription flag unchanged.
     */
    suspend fun updateBalance(isPro: Boolean?, credits: Long) {
        dataStore.edit { preferences ->
            updateBalance(this, preferences, isPro, credits)
        }
    }

    /**
     * The device id is kept, so the device stays the same one for the backend.
     */
    suspend fun clearAccountData() {
        dataStore.edit { preferences ->
            clearAccountData(preferences)
        }
    }

    /**
     * Let code that holds a MutablePreferences call the private extensions as plain functions.
     */
    internal fun applyCredits(preferences: MutablePreferences, credits: Long) = preferences.applyCredits(credits)

    internal fun putOrRemove(preferences: MutablePreferences, key: Preferences.Key<String>, value: String?) =
        preferences.putOrRemove(key, value)
}
