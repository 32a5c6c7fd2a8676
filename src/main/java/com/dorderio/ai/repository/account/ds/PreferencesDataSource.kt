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

class PreferencesDataSource(
    private val context: Context,
    private val dataStore: DataStore<Preferences>,
) {
    /**
     * Missing keys read as 0 or false.
     */
    val creditsFlow = dataStore.data
        .map { value ->
            Credits(
                current = value[PreferenceKeys.credits] ?: 0,
                max = value[PreferenceKeys.maxCredits] ?: 0,
                isLow = value[PreferenceKeys.isLowCredits] ?: false,
            )
        }

    // Stores the new credit count and returns how much it changed from the previous one.
    private fun MutablePreferences.applyCredits(currentCredits: Long): Long {
        val previousCredits = this[PreferenceKeys.credits] ?: 0L
        // Only an increase clears the low flag and can raise the maximum. A drop changes just the
        // stored count, e.g. previous 10, current 25 returns 15 and sets max to at least 25.
        if (currentCredits > previousCredits) {
            this[PreferenceKeys.isLowCredits] = false
            this[PreferenceKeys.maxCredits] = maxOf(currentCredits, this[PreferenceKeys.maxCredits] ?: 0L)
        }
        this[PreferenceKeys.credits] = currentCredits
        return currentCredits - previousCredits
    }

    private fun MutablePreferences.putOrRemove(key: Preferences.Key<String>, value: String?) {
        if (value != null) this[key] = value
        else remove(key)
    }

    suspend fun getSilentAuthData() = dataStore.data.first().let {
        SilentAuthData(
            identifier = it[PreferenceKeys.userId] ?: createNewDeviceId(),
            email = it[PreferenceKeys.loginEmail],
            password = it[PreferenceKeys.loginPasswordHash],
            rememberMe = it[PreferenceKeys.loginRememberMe] ?: true,
        )
    }

    suspend fun getIsStoragePermissionRequested() =
        dataStore.data.first()[PreferenceKeys.storagePermissionRequested] ?: false

    // Uses the Android ID, or a generated pseudo ID, and falls back to the advertising ID
    // (or a random UUID) when the device reports a known placeholder value.
    private suspend fun createNewDeviceId(): String {
        // The generated ID is used only when ANDROID_ID is null. It is saved so it stays the same
        // across calls, and an empty saved value counts as missing.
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
        // If md5 returns null, the raw value is used.
        return (deviceId.takeUnless {
            it.equals(other = "unknown", ignoreCase = true) ||
                it.equals(other = "123456789ABCDEF", ignoreCase = true)
        }?.let { it.md5() ?: it }
            ?: AdvertisingIdClient.getAdvertisingIdInfo(context).id
                ?.takeUnless { it == "00000000-0000-0000-0000-000000000000" }
                ?.let { it.md5() ?: it }
            ?: UUID.randomUUID().toString()).also {
            // The new ID is persisted so later calls reuse it. rememberMe is only set if absent,
            // matching the default in getSilentAuthData.
            dataStore.edit { preferences ->
                preferences[PreferenceKeys.userId] = it
                if (!preferences.contains(PreferenceKeys.loginRememberMe))
                    preferences[PreferenceKeys.loginRememberMe] = true
            }
            Analytics.setUserId(it)
        }
    }

    suspend fun saveAuthData(authData: AuthData) {
        dataStore.edit { preferences ->
            val creditDiff = preferences.applyCredits(authData.credits.current)

            preferences[PreferenceKeys.isSubscribed] = authData.balance?.isSubscribed ?: false
            preferences[PreferenceKeys.isSubscriptionCanceled] = authData.balance?.isCanceled ?: false
            preferences.putOrRemove(PreferenceKeys.subscriptionId, authData.balance?.id)
            // Without a URL from the balance, a stored non-empty URL is kept. An empty URL, a
            // missing one or an exception falls back to the default.
            preferences[PreferenceKeys.subscribeUrl] = authData.balance?.url
                ?: try {
                    preferences[PreferenceKeys.subscribeUrl]
                        ?.takeIf(String::isNotEmpty)
                        ?.require()
                        ?: "https://app.example/subscribe"
                } catch (e: Exception) {
                    "https://app.example/subscribe"
                }
            preferences[PreferenceKeys.surveyUrl] = authData.balance?.surveyUrl ?: ""
            preferences[PreferenceKeys.portalUrl] = authData.balance?.portalUrl ?: ""
            preferences[PreferenceKeys.customerSupportUrl] = authData.customerSupportUrl ?: ""
            // Written only when the key is absent, e.g. after clearAccountData. Then it is true if
            // credits rose above the stored count, where a missing count reads as 0.
            if (!preferences.contains(PreferenceKeys.isAccountJustCreated))
                preferences[PreferenceKeys.isAccountJustCreated] = creditDiff > 0
            preferences[PreferenceKeys.isPremium] = authData.isPremium
            preferences[PreferenceKeys.isAdministrator] = authData.isAdministrator
            preferences.putOrRemove(PreferenceKeys.subscriptionPeriod, authData.balance?.period)
            preferences.putOrRemove(PreferenceKeys.subscriptionCancellationUrl, authData.balance?.cancelUrl)
            preferences[PreferenceKeys.isTest] = authData.balance?.isTest ?: false

            // A guest's user ID becomes the hashed email and loginEmail is left as it was. A blank
            // email leaves loginEmail untouched too.
            if (authData.isGuestLogin)
                preferences[PreferenceKeys.userId] = authData.email.let { it.md5() ?: it }
            else if (authData.email.isNotEmpty())
                preferences[PreferenceKeys.loginEmail] = authData.email
            preferences[PreferenceKeys.isGuest] = authData.isGuestLogin ?: authData.admin?.isGuestLogin ?: false
            preferences[PreferenceKeys.loginPasswordHash] = authData.passwordHash
            // True unless admin data is present with isUnlimitedCredits set to false.
            preferences[PreferenceKeys.loginRememberMe] = authData.admin?.isUnlimitedCredits != false
            preferences[PreferenceKeys.isAdminUnlimitedCredits] = authData.admin?.isUnlimitedCredits ?: false
        }
    }

    suspend fun markAccountJustCreated(justCreated: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.isAccountJustCreated] = justCreated
        }
    }

    suspend fun markStoragePermissionRequested() {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.storagePermissionRequested] = true
        }
    }

    /**
     * The edit block finishes before edit returns, so creditDiff holds the difference from the
     * committed write.
     */
    suspend fun updateCredits(currentCredits: Long): Long {
        var creditDiff = 0L
        dataStore.edit { preferences ->
            creditDiff = preferences.applyCredits(currentCredits)
        }
        return creditDiff
    }

    /**
     * The credit difference is discarded. A null flag leaves the cancellation state unchanged.
     */
    suspend fun updateBalance(isBalanceCanceled: Boolean?, balance: Long) {
        dataStore.edit { preferences ->
            preferences.applyCredits(balance)
            isBalanceCanceled?.let { preferences[PreferenceKeys.isSubscriptionCanceled] = it }
        }
    }

    /**
     * This also removes userId, so the next getSilentAuthData derives an identifier again.
     */
    suspend fun clearAccountData() {
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }
}
