package com.dorderio.ai.feature.store

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.dorderio.ai.feature.store.model.StoreProduct
import com.dorderio.ai.feature.store.view.screen.SubOfferScreen
import com.dorderio.ai.feature.store.vm.SubOfferViewModel
import com.dorderio.ai.repository.account.AccountRepository
import com.dorderio.ai.repository.account.ds.AccountRemoteDataSource
import com.dorderio.ai.repository.account.ds.AuthRemoteDataSource
import com.dorderio.ai.repository.account.ds.PreferencesDataSource
import com.dorderio.ai.repository.store.StoreRepository
import com.dorderio.ai.repository.store.ds.StoreRemoteDataSource
import com.dorderio.ai.service.analytics.AnalyticsInitializer
import com.dorderio.ai.service.api.account.AccountService
import com.dorderio.ai.service.api.account.AuthService
import com.dorderio.ai.service.api.account.interceptor.AuthHeaderInterceptor
import com.dorderio.ai.service.api.account.interceptor.TokenExpiredHandler
import com.dorderio.ai.service.api.store.StoreService
import com.dorderio.ai.service.billing.BillingClientWrapper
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
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import storage.prefsDs
import stubs.billing.PlayStoreStandIn

/**
 * The store ("offer") against the backend stand-in and the Play Store stand-in, wired as
 * ServiceProvider wires it; the billing wrapper observes the host activity as it observes
 * MainComposeActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreScreenTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val backend = Backend.start()
    private val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                // Firebase sessions' service is not served here: its binding fails, as when absent.
                shadowOf(app).declareComponentUnbindable(ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"))
                base.evaluate()
            }
        }
    }.around(rule)

    private val prefs = PreferencesDataSource(app, app.prefsDs)
    private val retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(BuildConfig.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor(scope, prefs)).build())
        .build()
    private val accounts = AccountRepository(
        app,
        AccountRemoteDataSource(Dispatchers.IO, retrofit.create(AccountService::class.java)),
        AuthRemoteDataSource(Dispatchers.IO, retrofit.create(AuthService::class.java)),
        prefs,
        StoreRemoteDataSource(retrofit.create(StoreService::class.java), Dispatchers.IO),
        GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN),
        AnalyticsInitializer(app),
    )
    private val events = mutableListOf<String>()

    private fun signUp() = runBlocking {
        accounts.register("device-1", "Ada", "ada@example.org", "secret", "en-US", "US", true, true)
        accounts.preferences.first { it.hasAccount() }
    }

    /** The billing wrapper, connected as the activity starts, and the store repository over it. */
    private fun store(): StoreRepository {
        val billing = BillingClientWrapper(app, scope)
        rule.runOnUiThread { rule.activity.lifecycle.addObserver(billing) }
        return StoreRepository(
            StoreRemoteDataSource(retrofit.create(StoreService::class.java), Dispatchers.IO),
            prefs, billing, TokenExpiredHandler(accounts), scope,
        )
    }

    /** Opens the store, signed in or not; returns once the plans are shown. */
    private fun openStore(signedIn: Boolean) {
        if (signedIn) signUp()
        val model = SubOfferViewModel(app.resources, accounts, store())
        rule.setContent {
            SubOfferScreen(model, { events += "sign-in" }, { events += "back" }, { events += "closed" })
        }
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("$4.99")).fetchSemanticsNodes().isNotEmpty() }
        if (signedIn) rule.waitUntil(5_000) { model.uiState.value.userHasAccount }
    }

    @After
    fun tearDown() {
        scope.cancel()
        backend.close()
    }

    @Test
    fun showsThePlansWithPrices() {
        openStore(signedIn = false)
        rule.onNodeWithText("Weekly").assertExists()
        rule.onNodeWithText("Annually").assertExists()
        rule.onNodeWithText("$39.99").assertExists()
    }

    @Test
    fun continueWithoutAnAccountGoesToSignIn() {
        openStore(signedIn = false)
        rule.onNodeWithText("Continue").performClick()
        assertEquals(listOf("sign-in"), events)
        assertTrue(PlayStoreStandIn.purchases().isEmpty())
    }

    @Test
    fun paidPurchaseIsRegisteredAcknowledgedAndClosesTheStore() {
        PlayStoreStandIn.payNextBillingFlow(StoreProduct.SubscriptionWeekly.productId)
        openStore(signedIn = true)
        rule.onNodeWithText("Continue").performClick()

        backend.awaitRequest("POST /subscription/google-play -> 200")
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Success")).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(runBlocking { accounts.preferences.first().isPremium })
        assertTrue(PlayStoreStandIn.purchases().single().acknowledged)

        rule.onNodeWithText("OK").performClick()
        rule.waitUntil(5_000) { "closed" in events }
    }

    @Test
    fun unpaidBillingFlowGrantsNothing() {
        openStore(signedIn = true)
        rule.onNodeWithText("Continue").performClick()
        rule.waitForIdle()

        assertTrue(PlayStoreStandIn.purchases().isEmpty())
        assertFalse(runBlocking { accounts.preferences.first().isPremium })
        assertTrue(backend.requests.none { "subscription" in it })
        assertFalse("closed" in events)
    }

    @Test
    fun purchaseHeldByPlayIsRegisteredInTheBackground() {
        signUp()
        val held = PlayStoreStandIn.setOwnedPurchase(StoreProduct.SubscriptionAnnual.productId)
        store()

        backend.awaitRequest("POST /subscription/google-play -> 200")
        rule.waitUntil(5_000) { held.acknowledged }
        assertTrue(runBlocking { withTimeout(5_000) { accounts.preferences.first { it.isPremium } }.isPremium })
    }
}
