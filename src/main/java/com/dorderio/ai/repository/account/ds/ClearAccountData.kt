/*
 * Resets mutable preferences to a logged-out state by removing login identity and credential keys.
 */
package com.dorderio.ai.repository.account.ds

import androidx.datastore.preferences.core.MutablePreferences

// The device id is kept; only the account's data is reset.
internal inline fun clearAccountData(preferences: MutablePreferences) {
    preferences.remove(loginEmail)
    preferences.remove(loginPasswordHash)
    preferences.remove(loginUserHash)
    preferences.remove(loginUserToken)
    preferences.remove(loginFacebookAuthToken)
    preferences.remove(loginGoogleAuthToken)
    preferences.remove(loginSocialAuthId)
    preferences.remove(loginRememberMe)
    // Credit totals and flags are overwritten with 0 or false rather than removed, whereas
    // justReceivedCredits below is removed, so it reads as null.
    preferences[credits] = 0L
    preferences[maxCredits] = 0L
    preferences[isLowCredits] = false
    preferences[isSubscribed] = false
    preferences[accountJustCreated] = false
    preferences[referralShown] = false
    preferences.remove(justReceivedCredits)
}
