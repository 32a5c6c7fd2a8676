/*
 * Defines the typed keys used to read and write account, login, credit and screen-state entries in
 * a preferences DataStore. Each key pairs a stored name with a value type, and code that reads the
 * preferences gets values typed by these keys. The string names are what is actually persisted, so
 * renaming one leaves values saved under the old name unreachable through the new key.
 */
package com.dorderio.ai.repository.account.ds;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * DataStore preference keys for account data.
 */
public abstract class PreferenceKeys {

    // User
    public static final Preferences.Key<String> userId = PreferencesKeys.stringKey("user_id");

    // Login
    public static final Preferences.Key<String> loginEmail = PreferencesKeys.stringKey("login_email");
    /**
     * Login credentials and tokens are all kept as strings, read back exactly as they were
     * written.
     */
    public static final Preferences.Key<String> loginPasswordHash = PreferencesKeys.stringKey("login_password_hash");
    public static final Preferences.Key<String> loginUserHash = PreferencesKeys.stringKey("login_user_hash");
    public static final Preferences.Key<String> loginUserToken = PreferencesKeys.stringKey("login_user_token");
    public static final Preferences.Key<String> loginFacebookAuthToken = PreferencesKeys.stringKey("login_facebook_auth_token");
    public static final Preferences.Key<String> loginGoogleAuthToken = PreferencesKeys.stringKey("login_google_auth_token");
    public static final Preferences.Key<String> loginSocialAuthId = PreferencesKeys.stringKey("login_social_auth_id");

    // Credits
    public static final Preferences.Key<Long> credits = PreferencesKeys.longKey("credits");
    /**
     * Credit amounts use long keys, so reads return Long values rather than Integer.
     */
    public static final Preferences.Key<Long> maxCredits = PreferencesKeys.longKey("max_credits");
    public static final Preferences.Key<Boolean> isLowCredits = PreferencesKeys.booleanKey("is_low_credits");
    public static final Preferences.Key<Boolean> isSubscribed = PreferencesKeys.booleanKey("is_subscribed");

    // UI & State
    public static final Preferences.Key<Boolean> loginRememberMe = PreferencesKeys.booleanKey("login_remember_me");
    /**
     * Boolean flags that mark one-time interface events.
     */
    public static final Preferences.Key<Boolean> accountJustCreated = PreferencesKeys.booleanKey("account_just_created");
    public static final Preferences.Key<Boolean> referralShown = PreferencesKeys.booleanKey("referral_shown");
    public static final Preferences.Key<Boolean> storagePermissionRequested = PreferencesKeys.booleanKey("storage_permission_requested");
    /**
     * Unlike the flags around it, this one holds a long amount rather than a true or false value.
     */
    public static final Preferences.Key<Long> justReceivedCredits = PreferencesKeys.longKey("just_received_credits");
}
