/*
 * Gives each PreferenceKeys entry a package-internal top-level property with a getter, so code in
 * this package can write value[credits] instead of value[PreferenceKeys.credits]. Every read
 * returns whatever PreferenceKeys holds at that moment, so both names always refer to the same
 * key. A key's type decides which value type may be stored under it.
 */
package com.dorderio.ai.repository.account.ds

import androidx.datastore.preferences.core.Preferences

// The PreferenceKeys under their bare names, as the edit helpers beside this file use them.
internal val userId: Preferences.Key<String> get() = PreferenceKeys.userId
internal val loginEmail: Preferences.Key<String> get() = PreferenceKeys.loginEmail
internal val loginPasswordHash: Preferences.Key<String> get() = PreferenceKeys.loginPasswordHash
internal val loginUserHash: Preferences.Key<String> get() = PreferenceKeys.loginUserHash
/**
 * The user token is stored beside the user hash; both come from an account reply.
 */
internal val loginUserToken: Preferences.Key<String> get() = PreferenceKeys.loginUserToken
internal val loginFacebookAuthToken: Preferences.Key<String> get() = PreferenceKeys.loginFacebookAuthToken
internal val loginGoogleAuthToken: Preferences.Key<String> get() = PreferenceKeys.loginGoogleAuthToken
internal val loginSocialAuthId: Preferences.Key<String> get() = PreferenceKeys.loginSocialAuthId
/**
 * The credit counts are Long; CreditsFlowCollector reads a missing count as 0.
 */
internal val credits: Preferences.Key<Long> get() = PreferenceKeys.credits
internal val maxCredits: Preferences.Key<Long> get() = PreferenceKeys.maxCredits
/**
 * A missing low-credits flag is read as false.
 */
internal val isLowCredits: Preferences.Key<Boolean> get() = PreferenceKeys.isLowCredits
internal val isSubscribed: Preferences.Key<Boolean> get() = PreferenceKeys.isSubscribed
internal val loginRememberMe: Preferences.Key<Boolean> get() = PreferenceKeys.loginRememberMe
internal val accountJustCreated: Preferences.Key<Boolean> get() = PreferenceKeys.accountJustCreated
internal val referralShown: Preferences.Key<Boolean> get() = PreferenceKeys.referralShown
internal val storagePermissionRequested: Preferences.Key<Boolean> get() = PreferenceKeys.storagePermissionRequested
/**
 * Long, like the other credit counts.
 */
internal val justReceivedCredits: Preferences.Key<Long> get() = PreferenceKeys.justReceivedCredits
