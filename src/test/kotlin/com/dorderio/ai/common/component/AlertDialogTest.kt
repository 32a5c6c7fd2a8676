/*
 * Renders BasicModalDialog and a defaultClickable text in a bare ComponentActivity, clicks them,
 * and checks the recorded calls. The tests cover the order of calls on confirm, the absent Cancel
 * button for a single action, and no call when the clickable is disabled.
 */
package com.dorderio.ai.common.component

import alert.AlertState
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dorderio.ai.common.defaultClickable
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The alert rule every screen relies on: confirm dismisses, then runs onConfirm; singleAction drops Cancel.
 * And defaultClickable, every screen's tap: a disabled one ignores taps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlertDialogTest {
    /**
     * This is not a rule on its own; it runs inside chain, so the activity is registered before
     * the rule launches it.
     */
    private val rule = createComposeRule()

    /** The test host activity is not in the app's manifest: it is registered before the rule starts it. */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<android.app.Application>()
                // Without this entry, Robolectric's package manager cannot resolve the activity
                // and the launch fails.
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                // Runs the compose rule, and the test inside it, after registration.
                base.evaluate()
            }
        }
    }.around(rule)

    @Test
    fun confirmDismissesThenRunsOnConfirm() {
        val calls = mutableListOf<String>()
        rule.setContent {
            // The trailing lambda is the dismiss callback. Both callbacks append to calls, so
            // their order is recorded.
            BasicModalDialog(AlertState("Hmmm", "No network", onConfirm = { calls += "retry" })) { calls += "dismiss" }
        }
        rule.onNodeWithText("Hmmm").assertExists()
        rule.onNodeWithText("Cancel").assertExists()
        rule.onNodeWithText("OK").performClick()
        assertEquals(listOf("dismiss", "retry"), calls)
    }

    @Test
    fun singleActionHasNoCancel() {
        rule.setContent { BasicModalDialog(AlertState("Error", "Failed", singleAction = true)) {} }
        rule.onNodeWithText("Failed").assertExists()
        rule.onNodeWithText("Cancel").assertDoesNotExist()
    }

    @Test
    fun disabledDefaultClickableIgnoresTaps() {
        var taps = 0
        // With enabled false, the tap must not reach the lambda, which leaves taps at 0.
        rule.setContent { Text("Generate", Modifier.defaultClickable(enabled = false) { taps++ }) }
        rule.onNodeWithText("Generate").performClick()
        assertEquals(0, taps)
    }
}
