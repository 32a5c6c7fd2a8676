/*
 * Wraps one launch of MainComposeActivity for the Compose tests. run() binds the Firebase Sessions
 * service, stops the Compose clock from advancing by itself, launches the activity and hands an
 * AppLaunch to the block. The helpers then move the held clock by fixed times, so a test sees each
 * screen only after the step that reaches it. The activity is closed when the block returns.
 */
package com.dorderio.ai.start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.resources.Strings
import androidx.test.core.app.ActivityScenario
import com.dorderio.ai.app.MainComposeActivity
import com.google.firebase.sessions.SessionLifecycleService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

/**
 * MainComposeActivity launched as Android launches it (Robolectric creates the manifest's
 * Application, Dorderio, first), with the Compose clock held so each step is taken in turn.
 */
class AppLaunch private constructor(
    private val compose: ComposeTestRule,
    val scenario: ActivityScenario<MainComposeActivity>,
) {
    /**
     * Set by run() before block runs; reading it earlier throws.
     */
    lateinit var activity: Activity
        private set

    /** Runs out the 2 s splash (an unsubscribed start then opens the welcome offer). */
    fun pastSplash() = compose.mainClock.advanceTimeBy(SPLASH_AND_TRANSITION_MS)

    /** Taps home's profile button, the clickable node at the top right of home, and its transition. */
    fun openProfile() {
        val title = activity.getString(Strings.what_image_should_i_create)
        // Half the title's width is the line to the right of which the profile button is looked
        // for. With a 600 px title, that is the first clickable node whose left edge is past 300
        // px and whose top is above 200 px.
        val width = compose.onNodeWithText(title).fetchSemanticsNode().layoutInfo.width
        val index = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .indexOfFirst { it.boundsInRoot.top < 200f && it.boundsInRoot.left > width / 2f }
        // The node is fetched again by its index, because a fetched SemanticsNode cannot be
        // clicked.
        compose.onAllNodes(hasClickAction())[index].performClick()
        compose.mainClock.advanceTimeBy(TRANSITION_MS)
    }

    /** The system back (closes the welcome offer), and its transition. */
    fun back() {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.mainClock.advanceTimeBy(TRANSITION_MS)
    }

    companion object {
        private const val SPLASH_AND_TRANSITION_MS = 3_000L

        /**
         * Robolectric answers bindService with a null binder unless told the service's binder, and
         * Firebase Sessions (started by Crashlytics in Dorderio.onCreate) then fails sending to its
         * SessionLifecycleService. The manifest's service is bound for real here, as on a device.
         */
        private fun bindSessionService() {
            val app = RuntimeEnvironment.getApplication()
            val service = Robolectric.buildService(SessionLifecycleService::class.java).create().get()
            val intent = Intent(app, SessionLifecycleService::class.java)
            Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, ComponentName(app, SessionLifecycleService::class.java), service.onBind(intent)
            )
        }
        private const val TRANSITION_MS = 1_000L

        /** Launches the app, shows its first frame, runs block, and closes the activity. */
        fun run(compose: ComposeTestRule, block: (AppLaunch) -> Unit) {
            // Bound before launch, because Dorderio.onCreate starts Crashlytics and, with it,
            // Firebase Sessions.
            bindSessionService()
            compose.mainClock.autoAdvance = false
            ActivityScenario.launch(MainComposeActivity::class.java).use { scenario ->
                val launch = AppLaunch(compose, scenario)
                scenario.onActivity { launch.activity = it }
                // With autoAdvance off, nothing is composed until the clock moves, so one frame
                // puts the first screen up.
                compose.mainClock.advanceTimeByFrame()
                block(launch)
            }
        }
    }
}
