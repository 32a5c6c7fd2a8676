package com.dorderio.ai.feature.store

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.geometry.Offset
import app.prompts.StylePresets
import app.resources.Strings
import androidx.test.core.app.ApplicationProvider
import com.dorderio.ai.AppComponentImpl
import com.dorderio.ai.Dorderio
import com.dorderio.ai.feature.BackendStandIn
import com.dorderio.ai.feature.eventually
import com.dorderio.ai.feature.store.model.StoreProduct
import com.dorderio.ai.start.AppLaunch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.billing.PlayStoreStandIn

/**
 * The store ("offer") from the app's start, where an unsubscribed start opens it after the splash:
 * prices from billing (the Play Store stand-in, unpaid unless a test pays), Continue, the purchase
 * registered with the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class StoreScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Dorderio>()
    private val accounts = (app.generatedComponent() as AppComponentImpl).accountRepository.get()

    /**
     * Reads the node list instead of asserting, so a missing text gives false rather than a
     * failure.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * With shown = false it waits for the text to disappear, as when the store closes.
     */
    private fun awaitShown(text: String, shown: Boolean = true) =
        eventually { compose.mainClock.advanceTimeByFrame(); shown(text) == shown }

    private fun premium() = runBlocking { accounts.preferences.first().isPremium }

    /**
     * Waits for the preferences to show the session before launch, so the app starts signed in.
     * Clearing justCreated keeps the new-account popup off the start.
     */
    private fun signUp() = runBlocking {
        accounts.register("device-1", "Ada", "ada${System.nanoTime()}@example.org", "secret", "en-US", "US", true, true)
        accounts.localDataSource.markAccountJustCreated(false) // the new-account popup seen earlier
        accounts.preferences.first { it.loggedIn() && !it.justCreated }
    }

    /**
     * Launches the app and opens the store: anonymous, the welcome offer after the splash; signed
     * in, a free account's generate with an art style. block runs once the plans are shown.
     */
    private fun atTheStore(signedIn: Boolean, block: () -> Unit) = AppLaunch.run(compose) { launch ->
        launch.pastSplash()
        if (signedIn) {
            compose.onNode(hasSetTextAction()).performTextInput("a fox")
            // The style's tile is the image above its caption.
            compose.onNodeWithText(StylePresets.presets.first().title).performTouchInput { click(Offset(centerX, -40f)) }
            awaitShown(app.getString(Strings.get_unlimited_access_uppercased))
            compose.onNodeWithText(app.getString(Strings.get_unlimited_access_uppercased)).performClick()
        }
        // The $4.99 price appearing marks the plans as loaded from billing.
        awaitShown("$4.99")
        block()
    }

    /** Play's purchases are static: a purchase one test made would make the next start premium. */
    @After
    fun playHoldsNothing() = PlayStoreStandIn.reset()

    @Test
    fun welcomeOfferShowsThePlansAndContinueWithoutAnAccountGoesToSignIn() = atTheStore(signedIn = false) {
        assertTrue(shown("Weekly") && shown("Annually") && shown("$39.99"))
        compose.onNodeWithText("Continue").performClick()
        awaitShown("Continue with email")
        assertTrue(PlayStoreStandIn.purchases().isEmpty())
    }

    @Test
    fun paidPurchaseIsRegisteredAcknowledgedAndClosesTheStore() {
        signUp()
        // Primed before launch, so the store's Continue completes a paid weekly purchase.
        PlayStoreStandIn.payNextBillingFlow(StoreProduct.SubscriptionWeekly.productId)
        atTheStore(signedIn = true) {
            compose.onNodeWithText("Continue").performClick()
            awaitShown("Success")
            backend().awaitRequest("POST /subscription/google-play -> 200")
            assertTrue(premium() && PlayStoreStandIn.purchases().single().acknowledged)

            compose.onNodeWithText("OK").performClick()
            awaitShown("$4.99", shown = false)
        }
    }

    @Test
    fun unpaidBillingFlowGrantsNothing() {
        signUp()
        atTheStore(signedIn = true) {
            // Counting first lets the check below see only requests made after Continue.
            val before = backend().requests.size
            compose.onNodeWithText("Continue").performClick()
            // Lets the held clock run 500 ms, so any outcome of the unpaid flow has time to show
            // before the checks.
            eventually { compose.mainClock.advanceTimeBy(500); true }

            assertTrue(PlayStoreStandIn.purchases().isEmpty())
            assertFalse(premium())
            assertTrue(backend().requests.drop(before).none { "subscription" in it })
            assertTrue(shown("$4.99"))
        }
    }

    @Test
    fun purchaseHeldByPlayIsRegisteredInTheBackground() {
        signUp()
        val held = PlayStoreStandIn.setOwnedPurchase(StoreProduct.SubscriptionAnnual.productId)
        // No store screen here: the held purchase alone must be acknowledged and registered once
        // the app starts.
        AppLaunch.run(compose) {
            eventually { held.acknowledged }
            backend().awaitRequest("POST /subscription/google-play -> 200")
            assertTrue(premium())
        }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backendStandIn = BackendStandIn()

        fun backend() = backendStandIn.backend
    }
}
