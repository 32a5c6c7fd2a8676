package com.dorderio.ai.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dorderio.ai.common.AppConstants
import com.dorderio.ai.repository.account.AccountRepository
import com.dorderio.ai.repository.account.ds.AccountRemoteDataSource
import com.dorderio.ai.repository.account.ds.AuthRemoteDataSource
import com.dorderio.ai.repository.account.ds.PreferencesDataSource
import com.dorderio.ai.repository.account.ds.md5
import com.dorderio.ai.repository.generation.ImageGenerationRepository
import com.dorderio.ai.repository.generation.ds.ImageGenerationRemoteDataSource
import com.dorderio.ai.repository.store.ds.StoreRemoteDataSource
import com.dorderio.ai.service.analytics.AnalyticsInitializer
import com.dorderio.ai.service.api.CallError
import com.dorderio.ai.service.api.CallSuccess
import com.dorderio.ai.service.api.account.AccountService
import com.dorderio.ai.service.api.account.AuthService
import com.dorderio.ai.service.api.account.interceptor.AuthHeaderInterceptor
import com.dorderio.ai.service.api.account.interceptor.TokenExpiredHandler
import com.dorderio.ai.service.api.generation.ImageService
import com.dorderio.ai.service.api.store.StoreService
import com.dorderio.ai.testing.Backend
import com.dorderio.communicatorai.BuildConfig
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import storage.prefsDs

/** The account layer against the backend stand-in, wired as ServiceProvider wires it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountRepositoryTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Handed to AuthHeaderInterceptor. The SupervisorJob keeps one failed child from cancelling
     * the rest, and tearDown cancels it all.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Null until graph() runs; tearDown closes it only if a test started one.
     */
    private var backend: Backend? = null
    private val email = "ada@example.org"

    private fun graph(vararg backendArgs: String): Pair<AccountRepository, PreferencesDataSource> {
        backend = Backend.start(*backendArgs)
        val prefs = PreferencesDataSource(app, app.prefsDs)
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(BuildConfig.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor(scope, prefs)).build())
            .build()
        val repository = AccountRepository(
            app,
            AccountRemoteDataSource(Dispatchers.IO, retrofit.create(AccountService::class.java)),
            AuthRemoteDataSource(Dispatchers.IO, retrofit.create(AuthService::class.java)),
            prefs,
            StoreRemoteDataSource(retrofit.create(StoreService::class.java), Dispatchers.IO),
            GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN),
            AnalyticsInitializer(app),
        )
        // Built on the same client and wrapped around the same repository as the account calls.
        // Only graph() sets it, so a test must call graph() before using images.
        images = ImageGenerationRepository(
            ImageGenerationRemoteDataSource(retrofit.create(ImageService::class.java), Dispatchers.IO),
            TokenExpiredHandler(repository),
        )
        return repository to prefs
    }

    private lateinit var images: ImageGenerationRepository

    /**
     * rememberMe defaults to true; the device id and locale match what the other tests log in
     * with.
     */
    private suspend fun AccountRepository.signUp(rememberMe: Boolean = true) =
        register("device-1", "Ada", email, "secret", "en-US", "US", true, rememberMe)

    @After
    fun tearDown() {
        scope.cancel()
        // Closing clears the base-URL property and stops the server process.
        backend?.close()
    }

    @Test
    fun registerThenLoginSavesTheSession() = runBlocking {
        val (repository, prefs) = graph()
        assertTrue(repository.signUp() is CallSuccess)
        // login is given the MD5 hash of the password, while signUp passes it in plain text.
        val login = repository.login("device-1", email, "secret".md5()!!, rememberMe = true)
        val session = (login as CallSuccess).data

        // The login's token reaches the preferences asynchronously, so this waits up to 5 s for
        // the stored token to match it.
        val account = withTimeout(5_000) { repository.preferences.first { it.userToken == session.userToken } }
        assertEquals(session.userHash, account.userHash)
        assertEquals(email, account.email)
        // What a silent re-login would send: the hash the password was registered with.
        assertEquals("secret".md5(), prefs.getSilentAuthData().password)
    }

    @Test
    fun wrongPasswordGivesTheServersError() = runBlocking {
        val (repository, _) = graph()
        repository.signUp()
        val login = repository.login("device-1", email, "wrong".md5()!!, rememberMe = true)
        assertEquals(401, (login as CallError).code)
        assertEquals("Wrong email or password", login.message)
    }

    @Test
    fun profileUpdatesTheStoredCredits() = runBlocking {
        val (repository, prefs) = graph()
        val deviceId = repository.preferences.first().deviceId
        repository.fetchProfile(deviceId)
        assertEquals(3L, prefs.creditsFlow.first().current)

        assertTrue(images.generateImage(deviceId, "a red fox", "anime") is CallSuccess)
        repository.fetchProfile(deviceId)
        assertEquals(2L, prefs.creditsFlow.first().current)
        backend!!.awaitRequest("GET /user/profile?id=$deviceId -> 200")
        Unit
    }

    @Test
    fun expiredSessionSignsInAgainAndRetriesOnce() = runBlocking {
        // Sets a one-second token lifetime on the server; the 1.5 s sleep below outlasts it.
        val (repository, _) = graph("--token-ttl", "1")
        val first = (repository.signUp() as CallSuccess).data
        Thread.sleep(1_500) // the session token expires on the server

        val profile = repository.fetchProfile(null)

        assertTrue(profile is CallSuccess)
        backend!!.awaitRequest("GET /user/profile -> 200")
        val lines = backend!!.requests.filter { "/user/profile" in it || "/user/login" in it }
        // Exactly three lines: the 403, one login and the retried 200. A second retry or a
        // repeated login would make it more.
        assertEquals(3, lines.size)
        assertTrue(lines[0], lines[0].startsWith("GET /user/profile -> 403"))
        assertTrue(lines[1], lines[1].startsWith("POST /user/login -> 200"))
        assertTrue(lines[2], lines[2].startsWith("GET /user/profile -> 200"))
        // The retry ran on a new session token, not the expired one.
        assertTrue(repository.preferences.first().userToken != first.userToken)
    }

    @Test
    fun sessionThatCannotBeRenewedSignsOutAndKeepsTheDevice() = runBlocking {
        val (repository, _) = graph()
        repository.signUp()
        val signedIn = withTimeout(5_000) { repository.preferences.first { it.loggedIn() } }
        // Deleting the account on the server leaves the stored credentials unable to sign in
        // again.
        assertTrue(repository.accountRemoteDataSource.deleteAccount() is CallSuccess)

        val profile = repository.fetchProfile(null)

        assertEquals(403, (profile as CallError).code)
        val account = repository.preferences.first()
        assertFalse(account.loggedIn())
        // Signing out clears the session but leaves the device id as it was.
        assertEquals(signedIn.deviceId, account.deviceId)
    }

    @Test
    fun requestsCarryUserAgentAndAuthorization() = runBlocking {
        val (repository, _) = graph()
        val session = (repository.signUp() as CallSuccess).data
        withTimeout(5_000) { repository.preferences.first { it.loggedIn() } }

        repository.fetchProfile(null)

        val line = backend!!.awaitRequest("GET /user/profile -> 200")
        assertTrue(line, line.endsWith("ua='${AppConstants.userAgent}' auth=${session.userHash}"))
    }
}
