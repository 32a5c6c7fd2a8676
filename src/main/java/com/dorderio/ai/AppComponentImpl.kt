/*
 * Holds the application-wide dependency graph. Every field wraps a ServiceProvider, keyed by an
 * integer id, in DoubleCheck, so the first get() on a field builds its object and later calls
 * return that same instance. View models, activities and the retained component reach shared
 * objects through these fields. The companion functions build the few values that come straight
 * from the application context. A field's get() may call other fields' get(), so one request can
 * build a chain of singletons on first use.
 */
package com.dorderio.ai

import android.content.Context
import android.content.res.Resources
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.dorderio.ai.repository.account.AccountRepository
import com.dorderio.ai.repository.account.ds.PreferencesDataSource
import com.dorderio.ai.repository.generation.ImageGenerationRepository
import com.dorderio.ai.repository.store.StoreRepository
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import device.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AppComponentImpl(
    val applicationContextModule: ApplicationContextModule
) : Dorderio_GeneratedInjector, GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    val self: AppComponentImpl = this

    // Each provider is a scoped singleton resolved through its switching id.
    val dataStore: Provider<DataStore<Preferences>> = DoubleCheck.provider(
        ServiceProvider(this, 6)
    )
    val authHeaderInterceptor: Provider<Any> = DoubleCheck.provider(
        ServiceProvider(this, 5)
    )

    val httpLoggingInterceptor: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 7))

    val okHttpClient: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 4))
    val retrofit: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 3))
    val accountService: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 2))
    val accountRemoteDataSource: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 1))
    val authService: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 9))
    val authRemoteDataSource: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 8))
    val storeService: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 10))

    val googleSignInClient: Provider<GoogleSignInClient> = DoubleCheck.provider(ServiceProvider(this, 11))

    @JvmField
    val analyticsInitializer: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 12))

    /**
     * The view model providers read this field for every view model they build, and the
     * DoubleCheck wrapper means all of those view models receive the same AccountRepository.
     */
    @JvmField
    val accountRepository: Provider<AccountRepository> = DoubleCheck.provider(ServiceProvider(this, 0))

    @JvmField
    val billingClientWrapper: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 13))
    val deviceInfo: Provider<DeviceInfo> = DoubleCheck.provider(ServiceProvider(this, 14))
    val imageService: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 16))
    val tokenExpiredHandler: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 17))

    val generationRepository: Provider<ImageGenerationRepository> = DoubleCheck.provider(ServiceProvider(this, 15))
    val storeRepository: Provider<StoreRepository> = DoubleCheck.provider(ServiceProvider(this, 18))

    /** Asked by the hilt runtime when an activity's retained component is first created. */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = ActivityRetainedCBuilder(this)

    companion object {

        // Each call builds a fresh scope. SupervisorJob keeps one failed child coroutine from
        // cancelling its siblings, and work runs on Dispatchers.Default unless a launch names
        // another dispatcher.
        @JvmStatic
        fun applicationScope(appComponentImpl: AppComponentImpl): CoroutineScope =
            CoroutineScope(SupervisorJob() + Dispatchers.Default)

        // Returns the application context's resources, looked up anew on each call rather than
        // cached.
        @JvmStatic
        fun provideResources(appComponentImpl: AppComponentImpl): Resources =
            ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule).resources

        // Builds a new PreferencesDataSource on each call, but always over the shared dataStore
        // instance, so two data sources see the same stored preferences.
        @JvmStatic
        fun accountDsRepository(appComponentImpl: AppComponentImpl): PreferencesDataSource = PreferencesDataSource(
            ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
            appComponentImpl.dataStore.get()
        )
    }
}

/** The application context the module holds (its provideContext() is package-private). */
val ApplicationContextModule.context: Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)
