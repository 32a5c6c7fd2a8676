/*
 * Builds one app dependency per integer id. get() switches on providerId, constructs the object
 * and returns it through an unchecked cast to T. Dependencies are fetched from the component's
 * other providers, forming a chain: repositories use remote data sources, the data sources use
 * Retrofit service interfaces, those are created from one Retrofit (id 3), which wraps one
 * OkHttpClient (id 4), which in turn holds the auth-header and logging interceptors. An id outside
 * 0–18 throws AssertionError.
 */
package com.dorderio.ai

import android.app.Application
import com.dorderio.ai.repository.account.AccountRepository
import com.dorderio.ai.repository.account.ds.AccountRemoteDataSource
import com.dorderio.ai.repository.account.ds.AuthRemoteDataSource
import com.dorderio.ai.repository.generation.ImageGenerationRepository
import com.dorderio.ai.repository.generation.ds.ImageGenerationRemoteDataSource
import com.dorderio.ai.repository.store.StoreRepository
import com.dorderio.ai.repository.store.ds.StoreRemoteDataSource
import com.dorderio.ai.service.analytics.AnalyticsInitializer
import com.dorderio.ai.service.api.account.AccountService
import com.dorderio.ai.service.api.account.AuthService
import com.dorderio.ai.service.api.account.interceptor.AuthHeaderInterceptor
import com.dorderio.ai.service.api.account.interceptor.TokenExpiredHandler
import com.dorderio.ai.service.api.generation.ImageService
import com.dorderio.ai.service.api.store.StoreService
import com.dorderio.ai.service.billing.BillingClientWrapper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.Gson
import device.DeviceInfo
import dagger.internal.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.resources.Strings
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import storage.prefsDs
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import com.dorderio.communicatorai.BuildConfig

class ServiceProvider<T>(
    private val component: AppComponentImpl,
    private val providerId: Int
) : Provider<T> {
    /**
     * The cast is unchecked, so if an id is wired to a field of the wrong type, nothing fails
     * here; the error shows up later as a ClassCastException where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T =
        when (providerId) {
            // The StoreRemoteDataSource is built inline here, and id 18 builds its own, so
            // AccountRepository and StoreRepository each get a separate instance.
            0 ->
                AccountRepository(
                    component.applicationContextModule.context, component.accountRemoteDataSource.get() as AccountRemoteDataSource,
                    component.authRemoteDataSource.get() as AuthRemoteDataSource,
                    AppComponentImpl.accountDsRepository(
                        component
                    ),
                    StoreRemoteDataSource(component.storeService.get() as StoreService, Dispatchers.IO),
                    component.googleSignInClient.get() as GoogleSignInClient,
                    component.analyticsInitializer.get() as AnalyticsInitializer
                )

            1 ->
                AccountRemoteDataSource(
                    Dispatchers.IO,
                    component.accountService.get() as AccountService
                )

            // Ids 2, 9, 10 and 16 all create their service interface from the same Retrofit
            // provider, so every API shares one base URL, converter and HTTP client.
            2 -> (component.retrofit.get() as Retrofit).create(
                AccountService::class.java
            )

            3 ->
                Retrofit.Builder().apply {
                    addConverterFactory(GsonConverterFactory.create(Gson()))
                    baseUrl(BuildConfig.baseUrl())
                    client(component.okHttpClient.get() as OkHttpClient)
                }.build()

            // Sets connect to 30 s and write and read to 60 s each.
            4 ->
                OkHttpClient.Builder().apply {
                    connectTimeout(30, TimeUnit.SECONDS)
                    writeTimeout(60, TimeUnit.SECONDS)
                    readTimeout(60, TimeUnit.SECONDS)
                    // OkHttp runs application interceptors in the order they are added, so the
                    // logging interceptor sees the request after the auth interceptor has handled
                    // it.
                    addInterceptor(component.authHeaderInterceptor.get() as AuthHeaderInterceptor)
                    addInterceptor(component.httpLoggingInterceptor.get() as HttpLoggingInterceptor)
                }.build()

            // The interceptor takes the account preferences repository rather than
            // AccountRepository. AccountRepository reaches this interceptor through ids 1, 2, 3
            // and 4, so depending on it here would form a loop.
            5 -> AuthHeaderInterceptor(
                AppComponentImpl.applicationScope(
                    component
                ), AppComponentImpl.accountDsRepository(component)
            )

            6 -> component.applicationContextModule.context.prefsDs
            7 ->
                HttpLoggingInterceptor().apply {
                    // BASIC logs only the request and response lines, not headers or bodies.
                    level = HttpLoggingInterceptor.Level.BASIC
                }

            8 -> AuthRemoteDataSource(
                Dispatchers.IO,
                component.authService.get() as AuthService
            )

            9 -> (component.retrofit.get() as Retrofit).create(
                AuthService::class.java
            )

            10 -> (component.retrofit.get() as Retrofit).create(
                StoreService::class.java
            )

            11 -> component.applicationContextModule.context.let {
                // Configures Google sign-in to return an ID token for the OAuth client id string
                // resource and to request the user's email.
                GoogleSignIn.getClient(
                    it, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(it.getString(Strings.oauth_client_id))
                        .requestEmail().build()
                )
            }

            // Ids 12 and 14 cast the context to Application, which throws ClassCastException if
            // the stored context is of another type.
            12 -> AnalyticsInitializer(component.applicationContextModule.context as Application)
            13 -> BillingClientWrapper(component.applicationContextModule.context, AppComponentImpl.applicationScope(component))
            14 -> DeviceInfo(component.applicationContextModule.context as Application)
            15 -> ImageGenerationRepository(
                dataSource = ImageGenerationRemoteDataSource(component.imageService.get() as ImageService, Dispatchers.IO),
                tokenExpiredHandler = component.tokenExpiredHandler.get() as TokenExpiredHandler
            )

            16 -> (component.retrofit.get() as Retrofit).create(
                ImageService::class.java
            )

            // TokenExpiredHandler depends on AccountRepository, and ids 15 and 18 both obtain it
            // through the tokenExpiredHandler provider.
            17 -> TokenExpiredHandler(component.accountRepository.get() as AccountRepository)

            // StoreRepository combines store API calls, account preferences, billing and
            // token-expiry handling, all running in the application-wide scope.
            18 -> StoreRepository(
                ds = StoreRemoteDataSource(component.storeService.get() as StoreService, Dispatchers.IO),
                pref = AppComponentImpl.accountDsRepository(component),
                billingClientWrapper = component.billingClientWrapper.get() as BillingClientWrapper,
                tokenExpiredHandler = component.tokenExpiredHandler.get() as TokenExpiredHandler,
                scope = AppComponentImpl.applicationScope(component)
            )

            else -> throw AssertionError(providerId)
        } as T
}
