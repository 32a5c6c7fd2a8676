/*
 * Keeps the account in step with the backend and the local preferences. Each auth call goes to
 * AuthRemoteDataSource, and only on CallSuccess are the returned hash, token and balance written
 * through PreferencesDataSource and analytics switched on with the user hash. Any other result is
 * passed back untouched, so nothing is cached or enabled on error. Profile fetches refresh the
 * stored pro flag and credits the same way, while logout reverses the steps: it clears local data,
 * turns analytics off, then ends the Facebook and Google SDK sessions.
 */
package com.dorderio.ai.repository.account

import android.content.Context
import auth.AuthData
import com.dorderio.ai.feature.account.model.SocialAuthType
import com.dorderio.ai.repository.account.ds.AccountRemoteDataSource
import com.dorderio.ai.repository.account.ds.AuthRemoteDataSource
import com.dorderio.ai.repository.account.ds.PreferencesDataSource
import com.dorderio.ai.repository.account.ds.md5
import com.dorderio.ai.repository.store.ds.StoreRemoteDataSource
import com.dorderio.ai.service.analytics.AnalyticsInitializer
import com.dorderio.ai.service.api.CallResult
import com.dorderio.ai.service.api.CallSuccess
import com.dorderio.ai.service.api.account.interceptor.TokenExpiredHandler
import com.dorderio.ai.service.api.account.model.AccountResponse
import com.dorderio.ai.service.api.account.model.ProfileResponse
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.tasks.await
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountRepository @Inject constructor(
    @ApplicationContext val context: Context,
    val accountRemoteDataSource: AccountRemoteDataSource,
    private val authRemoteDataSource: AuthRemoteDataSource,
    val localDataSource: PreferencesDataSource,
    storeRemoteDataSource: StoreRemoteDataSource,
    private val googleSignInClient: GoogleSignInClient,
    private val analyticsInitializer: AnalyticsInitializer,
) {
    /**
     * Built with this repository as its argument; here only the signed-in branch of fetchProfile
     * runs through it.
     */
    private val tokenExpiredHandler = TokenExpiredHandler(this)
    /**
     * Taken straight from the data source's accountFlow, so it reflects the auth data and balance
     * that the methods below write there.
     */
    val preferences = localDataSource.accountFlow

    /** The analytics switch, for the callers that turn analytics on before a sign-in. */
    val analytics: AnalyticsInitializer get() = analyticsInitializer

    /**
     * A non-null hash selects the anonymous endpoint, and null means the caller is signed in.
     * Either way the result is returned as is, after a success has updated the cached balance.
     */
    suspend fun fetchProfile(hash: String?): CallResult<ProfileResponse> {
        // Anonymous profiles are fetched directly; signed-in profiles go through the token expiry handler
        val result = if (hash != null) {
            accountRemoteDataSource.fetchAnonProfile(hash)
        } else {
            tokenExpiredHandler.invoke {
                accountRemoteDataSource.fetchProfile()
            }
        }
        // Only a success updates the balance, so an error leaves the last stored pro flag and
        // credits in place.
        if (result is CallSuccess) {
            localDataSource.updateBalance(
                isPro = result.data.hasProSubscription,
                credits = result.data.credits
            )
        }
        return result
    }

    /**
     * On success the email and password are cached exactly as passed, with isNewAccount false so
     * the just-created mark is left alone. Analytics is then switched on with the user hash and
     * email; any other result is returned without touching local state.
     */
    suspend fun login(
        deviceId: String,
        email: String,
        password: String,
        rememberMe: Boolean
    ): CallResult<AccountResponse> {
        return when (val result = authRemoteDataSource.login(deviceId, email, password)) {
            is CallSuccess -> {
                cacheUserData(
                    email = email,
                    password = password,
                    rememberMe = rememberMe,
                    responseAccount = result.data,
                    isNewAccount = false
                )
                analyticsInitializer.switchAllAnalytics(
                    true,
                    result.data.userHash,
                    email
                )
                result
            }

            else -> result
        }
    }

    suspend fun register(
        deviceId: String,
        name: String,
        email: String,
        password: String,
        locale: String,
        country: String,
        contactMe: Boolean,
        rememberMe: Boolean
    ): CallResult<AccountResponse> {
        // A successful registration leaves the user signed in: the same caching and analytics
        // steps as login run, plus the just-created mark.
        return when (val result = authRemoteDataSource.register(
            deviceId,
            name,
            email,
            password,
            locale,
            country,
            contactMe
        )) {
            is CallSuccess -> {
                // The hash, as login stores it: a silent re-login sends the stored value.
                cacheUserData(
                    email = email,
                    password = password.md5(),
                    rememberMe = rememberMe,
                    responseAccount = result.data,
                    isNewAccount = true
                )
                analyticsInitializer.switchAllAnalytics(
                    true,
                    result.data.userHash,
                    email
                )
                result
            }

            else -> result
        }
    }

    suspend fun socialLoginOrRegister(
        deviceId: String,
        authType: SocialAuthType,
        authToken: String,
        authId: String,
        email: String?,
        name: String?,
        locale: String
    ): CallResult<AccountResponse> {
        return when (val result = authRemoteDataSource.socialLoginOrRegister(
            deviceId,
            authType.name.lowercase(Locale.ROOT),
            authToken,
            authId,
            email,
            name,
            locale
        )) {
            is CallSuccess -> {
                // Only the token field that matches authType gets authToken, and the other is set
                // to an empty string. Social sessions are always saved with rememberMe true, and
                // no email or password is stored.
                localDataSource.saveAuthData(
                    authData = AuthData(
                        userHash = result.data.userHash,
                        userToken = result.data.userToken,
                        facebookAuthToken = if (authType == SocialAuthType.Facebook) authToken else "",
                        googleAuthToken = if (authType == SocialAuthType.Google) authToken else "",
                        socialAuthId = authId,
                        rememberMe = true
                    )
                )
                localDataSource.updateBalance(
                    isPro = result.data.hasProSubscription,
                    credits = result.data.credits
                )
                // The email slot gets an empty string here even when the provider supplied one,
                // unlike login and register.
                analyticsInitializer.switchAllAnalytics(
                    true,
                    result.data.userHash,
                    ""
                )
                result
            }

            else -> result
        }
    }

    /** CallSuccess when an account has this email, else the server's CallError. */
    suspend fun checkUserExists(deviceId: String, email: String) =
        authRemoteDataSource.userExist(deviceId, email)

    /** Asks the backend to send a password reset to the email. */
    suspend fun requestPasswordChange(deviceId: String, email: String) =
        authRemoteDataSource.resetPassword(deviceId, email)

    /**
     * Local account data and analytics are reset first, so they are already cleared if the SDK
     * sign-out below suspends or throws.
     */
    suspend fun logout() {
        localDataSource.clearAccountData()
        analyticsInitializer.switchAllAnalytics(false, "", "")

        val facebookAccessToken = AccessToken.getCurrentAccessToken()
        // Facebook logout runs only for a current token that has not expired.
        if (facebookAccessToken != null && !facebookAccessToken.isExpired) {
            LoginManager.getInstance().logOut()
        }

        val googleAccount = GoogleSignIn.getLastSignedInAccount(context)
        if (googleAccount != null) {
            // await suspends until Google's sign-out task finishes, so logout returns only after
            // that session has ended; a failed task surfaces here as an exception.
            googleSignInClient.signOut().await()
        }
    }

    /**
     * Shared by login and register. It writes auth data and then the balance, and it marks the
     * account as just created only when isNewAccount is true; it never clears the mark.
     */
    private suspend fun cacheUserData(
        email: String?,
        password: String?,
        rememberMe: Boolean,
        responseAccount: AccountResponse,
        isNewAccount: Boolean,
    ) {
        localDataSource.saveAuthData(
            authData = AuthData(
                userHash = responseAccount.userHash,
                userToken = responseAccount.userToken,
                email = email,
                password = password,
                rememberMe = rememberMe
            )
        )
        localDataSource.updateBalance(
            isPro = responseAccount.hasProSubscription,
            credits = responseAccount.credits
        )
        if (isNewAccount) {
            localDataSource.markAccountJustCreated(true)
        }
    }
}
