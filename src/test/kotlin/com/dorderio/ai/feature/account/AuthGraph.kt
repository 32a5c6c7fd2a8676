/*
 * Builds AuthViewModel without any UI, over the real repository, data sources and Retrofit
 * services, so tests can call it and poll its state. Construction starts a Backend. viewModel()
 * builds one view model and waits until it holds a device id, and await runs the main looper so
 * that work on Dispatchers.Main progresses. close cancels the interceptor's scope and stops the
 * backend.
 */
package com.dorderio.ai.feature.account

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.dorderio.ai.feature.account.vm.AuthViewModel
import com.dorderio.ai.repository.account.AccountRepository
import com.dorderio.ai.repository.account.ds.AccountRemoteDataSource
import com.dorderio.ai.repository.account.ds.AuthRemoteDataSource
import com.dorderio.ai.repository.account.ds.PreferencesDataSource
import com.dorderio.ai.repository.store.ds.StoreRemoteDataSource
import com.dorderio.ai.service.analytics.AnalyticsInitializer
import com.dorderio.ai.service.api.account.AccountService
import com.dorderio.ai.service.api.account.AuthService
import com.dorderio.ai.service.api.account.interceptor.AuthHeaderInterceptor
import com.dorderio.ai.service.api.store.StoreService
import com.dorderio.ai.testing.Backend
import com.dorderio.communicatorai.BuildConfig
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import device.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import storage.prefsDs
import java.io.Closeable

/**
 * The auth view model over the account graph as ServiceProvider wires it (the Google client as
 * the app builds it), pointed at a fresh backend stand-in.
 */
class AuthGraph(private val app: Application) : Closeable {
    val backend = Backend.start()
    /**
     * SupervisorJob keeps one failed child from cancelling the rest; close() cancels the whole
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Uses the app's shared DataStore from prefsDs, so stored state carries over between AuthGraph
     * instances of one app.
     */
    private val prefs = PreferencesDataSource(app, app.prefsDs)
    /**
     * Every service is created from this client, so each request passes through
     * AuthHeaderInterceptor.
     */
    private val retrofit = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
        .baseUrl(BuildConfig.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor(scope, prefs)).build()).build()
    /**
     * The same client goes to the repository and to every view model, so they share one Google
     * client.
     */
    val googleSignIn = GoogleSignIn.getClient(
        app, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("client-id.apps.googleusercontent.com").requestEmail().build()
    )
    /**
     * Every remote data source runs on IO; the view model gets Main and IO separately in
     * viewModel().
     */
    val repository = AccountRepository(
        app, AccountRemoteDataSource(Dispatchers.IO, retrofit.create(AccountService::class.java)),
        AuthRemoteDataSource(Dispatchers.IO, retrofit.create(AuthService::class.java)), prefs,
        StoreRemoteDataSource(retrofit.create(StoreService::class.java), Dispatchers.IO),
        googleSignIn, AnalyticsInitializer(app)
    )

    /** The view model of an auth destination; email is the route's argument. */
    fun viewModel(email: String? = null) = AuthViewModel(
        SavedStateHandle(if (email != null) mapOf("email" to email) else emptyMap()),
        app.resources, repository, DeviceInfo(app), googleSignIn, Dispatchers.Main, Dispatchers.IO
    ).also { vm -> await { vm.uiState.value.deviceId.isNotEmpty() } }

    /** Runs the main looper until condition holds (network work runs on other threads meanwhile). */
    fun await(condition: () -> Boolean) {
        // Sets a ten-second wall-clock limit; the failure message lists the requests the backend
        // received.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; the backend saw ${backend.requests}" }
            // idle runs the tasks queued on the main looper, where Dispatchers.Main work lands
            // under Robolectric.
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives IO threads time to finish requests between passes.
            Thread.sleep(10)
        }
    }

    override fun close() {
        scope.cancel()
        backend.close()
    }
}
