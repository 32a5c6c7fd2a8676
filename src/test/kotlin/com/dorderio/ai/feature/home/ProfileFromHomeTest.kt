package com.dorderio.ai.feature.home

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.resources.Strings
import com.dorderio.ai.Dorderio
import com.dorderio.ai.feature.BackendStandIn
import com.dorderio.ai.start.AppLaunch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * From the app's start with a just-registered account: the new-account popup and the welcome
 * offer, then the profile sheet's Log out, confirmed in its dialog, signs out; the sheet then
 * offers Log in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ProfileFromHomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The Application under test is Dorderio, so this is the same repository the launched activity
     * reads and writes.
     */
    private val accounts = (context as Dorderio).accountRepository

    @Test
    fun newAccountPopupThenLogOutFromTheProfileSheet() {
        runBlocking {
            val deviceId = accounts.preferences.first().deviceId
            // The nanoTime suffix gives every run its own email address.
            accounts.register(deviceId, "Di", "di${System.nanoTime()}@example.com", "secret12", "en", "US", false, true)
        }
        AppLaunch.run(compose) { app ->
            app.pastSplash()
            compose.onNodeWithText(context.getString(Strings.congratulations)).performClick()
            compose.mainClock.advanceTimeBy(1_000)
            app.back() // the welcome offer that follows the popup for an unsubscribed account

            app.openProfile()
            compose.onNodeWithText(context.getString(Strings.profile_settings)).assertExists()
            compose.onNodeWithText(context.getString(Strings.log_out)).performClick()
            compose.mainClock.advanceTimeBy(1_000)
            compose.onNodeWithText(context.getString(Strings.not_now)).assertExists()
            compose.onNodeWithText(context.getString(Strings.confirm)).performClick()
            val end = System.currentTimeMillis() + 10_000
            // Sign-out finishes off the UI thread. The loop steps the held clock 100 ms and idles
            // Compose until the stored account is signed out, and fails after 10 s of wall time.
            while (runBlocking { accounts.preferences.first() }.loggedIn()) {
                check(System.currentTimeMillis() < end) { "still signed in" }
                compose.mainClock.advanceTimeBy(100)
                compose.waitForIdle()
            }
            assertFalse(runBlocking { accounts.preferences.first() }.loggedIn())

            app.openProfile()
            compose.onNodeWithText(context.getString(Strings.profile_settings)).assertExists()
            compose.onNodeWithText(context.getString(Strings.log_in)).assertExists()
        }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val standIn = BackendStandIn()
    }
}
