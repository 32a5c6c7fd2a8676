/*
 * Drives the real app from launch through the auth screens with Compose finders, against one
 * Backend shared by the class. The helpers chain: toWelcome reaches the welcome screen and submits
 * an email, toSignIn waits for the sign-in screen, and until advances the Compose clock while
 * polling. knownAccount registers an account through the repository and then logs out, so the
 * sign-in tests start signed out with a known email.
 */
package com.dorderio.ai.feature.account

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.resources.Strings
import com.dorderio.ai.Dorderio
import com.dorderio.ai.feature.BackendStandIn
import com.dorderio.ai.start.AppLaunch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * From the app's start, signed out: home's profile sheet, Log in, the welcome screen's Continue
 * with email, then the sign-in (known email) or sign-up (new email) screen; the auth graph closes
 * back onto home, signed in (a new account with its popup). Forgot password: the reset is sent
 * and its alert leads back to sign in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class AuthFromHomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Uses the repository of the running app, so the tests read and change the same stored account
     * the screens use.
     */
    private val accounts = (context as Dorderio).accountRepository

    private fun signedIn() = runBlocking { accounts.preferences.first() }.loggedIn()

    private fun text(id: Int) = context.getString(id)

    /** Advances the held clock until condition holds (network on IO, transitions on the clock). */
    private fun until(condition: () -> Boolean) {
        // The deadline is wall-clock time, while each step moves the Compose clock by only 100 ms.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "not reached; the backend saw ${standIn.backend.requests}" }
            compose.mainClock.advanceTimeBy(100)
            compose.waitForIdle()
        }
    }

    /**
     * Unlike onNode, onAllNodes tolerates zero or many matches, so this only answers whether the
     * text is on screen.
     */
    private fun shown(id: Int) = compose.onAllNodes(hasText(text(id))).fetchSemanticsNodes().isNotEmpty()

    /** Home, past the splash and the welcome offer; the profile sheet's Log in opens the auth graph. */
    private fun AppLaunch.toWelcome(email: String) {
        pastSplash()
        back()
        openProfile()
        until { shown(Strings.log_in) }
        // Adding the click action picks the button when the same label appears elsewhere.
        compose.onNode(hasText(text(Strings.log_in)) and hasClickAction()).performClick()
        // Requiring home's title to be gone as well shows the navigation has finished, not just
        // started.
        until { shown(Strings.continue_with_email) && !shown(Strings.what_image_should_i_create) }
        // onNode needs exactly one text field here: the welcome screen's email field.
        compose.onNode(hasSetTextAction()).performTextInput(email)
        compose.onNodeWithText(text(Strings.continue_with_email)).performClick()
    }

    /** An account the backend has, and the app signed out: its email. */
    private fun knownAccount(): String {
        val email = "ann${System.nanoTime()}@example.com"
        runBlocking {
            accounts.register(accounts.preferences.first().deviceId, "Ann", email, "secret12", "en", "US", false, true)
            // After logout the account still exists on the backend, but the app is signed out.
            accounts.logout()
        }
        return email
    }

    private fun AppLaunch.toSignIn(email: String) {
        toWelcome(email)
        until { shown(Strings.forgot_your_password) && !shown(Strings.continue_with_email) }
    }

    @Test
    fun knownEmailSignsInAndClosesTheAuthScreens() {
        val email = knownAccount()
        AppLaunch.run(compose) { app ->
            app.toSignIn(email)
            // isEnabled narrows the match to the single field that onNode requires.
            compose.onNode(hasSetTextAction() and isEnabled()).performTextInput("secret12")
            compose.onNode(hasText(text(Strings.log_in)) and hasClickAction()).performClick()
            // The wait ends when the session is stored, home shows, and the sign-in screen is
            // gone.
            until { signedIn() && shown(Strings.what_image_should_i_create) && !shown(Strings.forgot_your_password) }
        }
    }

    @Test
    fun forgotPasswordSendsTheResetAndItsAlertReturnsToSignIn() {
        val email = knownAccount()
        AppLaunch.run(compose) { app ->
            app.toSignIn(email)
            compose.onNodeWithText(text(Strings.forgot_your_password)).performClick()
            until { shown(Strings.reset_password) && !shown(Strings.forgot_your_password) }
            // The reset screen carries over the email from sign-in.
            compose.onNodeWithText(email).assertExists()
            compose.onNode(hasText(text(Strings.reset_password)) and hasClickAction()).performClick()
            until { shown(Strings.dialog_reset_password_message) }
            // The alert alone is not enough; the backend must also have answered the reset
            // request.
            standIn.backend.awaitRequest("POST /user/reset-password -> 200")
            compose.onNodeWithText(text(Strings.ok)).performClick()
            until { shown(Strings.forgot_your_password) && !shown(Strings.reset_password) }
        }
    }

    @Test
    fun newEmailSignsUpAndHomeShowsTheNewAccountPopup() {
        AppLaunch.run(compose) { app ->
            app.toWelcome("new${System.nanoTime()}@example.com")
            until { shown(Strings.sign_up) && !shown(Strings.continue_with_email) }
            // The enabled fields are in tree order: the first takes the name and the second the
            // password.
            val fields = compose.onAllNodes(hasSetTextAction() and isEnabled())
            fields[0].performTextInput("Neo")
            fields[1].performTextInput("secret12")
            compose.onNode(hasText(text(Strings.sign_up)) and hasClickAction()).performClick()
            // congratulations is the new-account popup on home.
            until { signedIn() && shown(Strings.congratulations) }
        }
    }

    companion object {
        /**
         * As a class rule, one backend runs before any test instance, and its app, is created, and
         * closes after the last test.
         */
        @get:ClassRule
        @JvmStatic
        val standIn = BackendStandIn()
    }
}
