/*
 * Robolectric UI tests for the welcome and sign-in screens, run against an AuthGraph whose backend
 * records every request. Each test composes AuthScreen or SignInScreen inside a ComponentActivity
 * and taps a control. The Google and Facebook SDKs then start their own activities for a result,
 * and the test captures that intent through the activity's shadow and feeds back a canned answer.
 * The tests then poll the graph until a callback, a recorded request, the stored preferences or an
 * alert text shows the outcome. A test depends on three steps happening in order: the activity is
 * registered, the screen is composed, and only then is it tapped.
 */
package com.dorderio.ai.feature.account

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ApplicationProvider
import app.resources.Strings
import com.dorderio.ai.feature.account.view.screen.AuthScreen
import com.dorderio.ai.feature.account.view.screen.SignInScreen
import com.dorderio.ai.feature.account.view.screen.TOS_PAGE
import com.facebook.FacebookActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.signin.FacebookLoginAnswer
import stubs.signin.GoogleSignInHub
import stubs.signin.ShadowGoogleApiAvailability

/** The welcome screen's Google, Facebook and terms actions, with the sign-in stand-ins answering; sign in's remember me. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class, qualifiers = "w411dp-h891dp", shadows = [ShadowGoogleApiAvailability::class], instrumentedPackages = ["com.google.android.gms.common.GoogleApiAvailability"])
class AuthScreenTest {
    /**
     * The compose rule sits inside the RuleChain below, so it starts the activity only after the
     * outer statement has registered it.
     */
    private val rule = createAndroidComposeRule<ComponentActivity>()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val graph = AuthGraph(app)
    /**
     * Set only by AuthScreen's fourth callback; awaitSignedIn polls it until the screen reports
     * success.
     */
    private var signedIn = false

    /** The test host activity is not in the app's manifest: it is registered before the rule starts it. */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                // Without this entry the package manager cannot resolve ComponentActivity, so the
                // compose rule could not launch it.
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                // Firebase sessions' service cannot answer a binding under Robolectric (as in store's screen test).
                shadowOf(app).declareComponentUnbindable(ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"))
                // Runs the compose rule and then the test, both after the registrations above.
                base.evaluate()
            }
        }
    }.around(rule)

    /**
     * Closes the graph after every test.
     */
    @After
    fun stop() = graph.close()

    private fun showWelcome() {
        val vm = graph.viewModel()
        // Only the fourth callback is observed. The others are no-ops, so taps that reach them
        // leave no trace.
        rule.setContent { AuthScreen(vm, {}, {}, { signedIn = true }, {}) }
    }

    /** Taps the button, then returns the intent the sign-in SDK started for its result. */
    private fun startSignIn(button: Int) = with(shadowOf(rule.activity)) {
        // The tap starts the sign-in SDK's activity-for-result; waitForIdle lets that launch
        // finish before the shadow is read.
        rule.onNodeWithText(app.getString(button)).performClick()
        rule.waitForIdle()
        // Takes the intent the SDK started with startActivityForResult.
        nextStartedActivityForResult.intent
    }

    /** Taps the button, checks the activity the SDK started, and hands back that activity's answer. */
    private fun answerSignIn(button: Int, activity: String, resultCode: Int, answer: (Intent) -> Intent?) {
        showWelcome()
        val started = startSignIn(button)
        // The started activity must be the one the caller names, such as GOOGLE_HUB for Google.
        assertEquals(activity, started.component?.className)
        // Delivers resultCode and the answer's intent to the activity, as if the SDK activity had
        // finished, so the screen's result handler runs.
        shadowOf(rule.activity).receiveResult(started, resultCode, answer(started))
    }

    /** The welcome screen's success callback ran after POST user/login, and the session is saved. */
    private fun awaitSignedIn() {
        // Checks in order: the screen's callback ran, the login request got a 200, and the stored
        // preferences count as logged in.
        graph.await { signedIn }
        graph.backend.awaitRequest("POST /user/login -> 200")
        assertTrue(runBlocking { graph.repository.preferences.first() }.loggedIn())
    }

    /**
     * Polls until at least one node shows the alert's text.
     */
    private fun awaitAlert(text: Int) =
        graph.await { rule.onAllNodesWithText(app.getString(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun google_sendsTheIdTokenAndSignsIn() {
        // An OK result carrying a signed-in Google account should lead to the backend login and a
        // saved session.
        answerSignIn(Strings.continue_with_google, GOOGLE_HUB, Activity.RESULT_OK) {
            GoogleSignInHub.signedIn("g-1", "google-id-token", "gina@example.com", "Gina")
        }
        awaitSignedIn()
    }

    @Test
    fun google_cancelShowsItsAlert() {
        // A cancelled Google result must raise the Google error alert rather than sign in.
        answerSignIn(Strings.continue_with_google, GOOGLE_HUB, Activity.RESULT_CANCELED) { GoogleSignInHub.cancelled() }
        awaitAlert(Strings.dialog_google_auth_error)
    }

    @Test
    fun facebook_sendsTheTokenAndSignsIn() {
        // The Facebook answer is built from the started intent, since FacebookLoginAnswer takes it
        // as an argument.
        answerSignIn(Strings.continue_with_facebook, FacebookActivity::class.java.name, Activity.RESULT_OK) {
            FacebookLoginAnswer.loggedIn(it, "fb-1", "facebook-token")
        }
        awaitSignedIn()
    }

    @Test
    fun facebook_cancelShowsItsAlert() {
        // A cancelled Facebook result carries no intent, hence null, and must raise the Facebook
        // error alert.
        answerSignIn(Strings.continue_with_facebook, FacebookActivity::class.java.name, Activity.RESULT_CANCELED) { null }
        awaitAlert(Strings.dialog_facebook_auth_error)
    }

    @Test
    fun termsOpenInWebPageAndCloseWithItsBackArrow() {
        showWelcome()
        val terms = app.getString(Strings.policy_terms_of_service)
        val text = rule.onNodeWithText(terms, substring = true)
        val layout = mutableListOf<TextLayoutResult>()
        // The terms phrase is part of a larger text, so the node's layout is fetched to find where
        // the phrase is drawn.
        text.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layout)
        val box = layout[0].getBoundingBox(layout[0].layoutInput.text.indexOf(terms) + 1)
        // Records the ids of the clickable nodes before the page opens, so the page's back arrow
        // can be found later as the new one.
        val clickable = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.id }.toSet()
        // The click is given in the text node's own coordinates, which is how the layout reports
        // the box.
        text.performTouchInput { click(box.center) }
        rule.waitForIdle()
        // single() fails unless the tap added exactly one WebView to the window.
        val webView = webViews().single()
        assertEquals(TOS_PAGE, shadowOf(webView).lastLoadedUrl)
        // The page shows; the loader over it goes (the web itself cannot answer here).
        rule.runOnUiThread { shadowOf(webView).webViewClient.onPageCommitVisible(webView, TOS_PAGE) }
        // The back arrow is taken as the first clickable node that was not there before the page
        // opened.
        val back = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().first { it.id !in clickable }
        // Matches by semantics id, because the arrow has no text to find it by.
        rule.onNode(SemanticsMatcher("new back arrow") { it.id == back.id }).performClick()
        rule.waitForIdle()
        // After back, the page's WebView must be gone from the view tree.
        assertEquals(0, webViews().size)
    }

    @Test
    fun rememberMeTapFlipsTheValueTheFormHoldsNow() {
        // A form opened with an email, so that SignInScreen shows its remember-me checkbox.
        val vm = graph.viewModel("ann@example.com")
        rule.setContent { SignInScreen(vm, {}, {}, {}) }
        // held is the opposite of the current value; for example, when rememberMe is false, held
        // is true.
        val held = !vm.formState.value.rememberMe
        vm.toggleRememberMe(held) // changed under the shown checkbox
        rule.waitForIdle()
        rule.onNodeWithText(app.getString(Strings.remember_me)).performClick()
        // The tap must flip the value the view model holds now, so held true gives false, and not
        // act on what the checkbox showed before the change.
        assertEquals(!held, vm.formState.value.rememberMe)
    }

    /**
     * Walks the decor view tree depth-first and collects every WebView, including WebViews nested
     * in other groups.
     */
    private fun webViews(): List<WebView> {
        val found = mutableListOf<WebView>()
        fun walk(view: android.view.View) {
            if (view is WebView) found += view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(rule.activity.window.decorView)
        return found
    }

    private companion object {
        /**
         * Class name of the Google sign-in activity that the Play services SDK starts for its
         * result.
         */
        const val GOOGLE_HUB = "com.google.android.gms.auth.api.signin.internal.SignInHubActivity"
    }
}
