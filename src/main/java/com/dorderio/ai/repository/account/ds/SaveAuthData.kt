/*
 * Copies an AuthData into preferences: optional fields go through the data source's putOrRemove,
 * while user hash, token and remember-me are written directly.
 */
package com.dorderio.ai.repository.account.ds

import androidx.datastore.preferences.core.MutablePreferences
import auth.AuthData

internal inline fun saveAuthData(dataSource: PreferencesDataSource, preferences: MutablePreferences, authData: AuthData) {
    dataSource.putOrRemove(preferences, loginEmail, authData.email)
    dataSource.putOrRemove(preferences, loginPasswordHash, authData.password)
    // Hash and token are set unconditionally, so after this call these keys hold this login's
    // values.
    preferences[loginUserHash] = authData.userHash
    preferences[loginUserToken] = authData.userToken
    dataSource.putOrRemove(preferences, loginFacebookAuthToken, authData.facebookAuthToken)
    dataSource.putOrRemove(preferences, loginGoogleAuthToken, authData.googleAuthToken)
    dataSource.putOrRemove(preferences, loginSocialAuthId, authData.socialAuthId)
    preferences[loginRememberMe] = authData.rememberMe
}
