package com.dorderio.ai

import android.app.Activity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dorderio.ai.app.MainComposeActivity
import com.dorderio.ai.start.BackendStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 1: the app starts through Dorderio and MainComposeActivity: splash, then home, profile fetched. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun splashThenHomeAndTheAnonymousProfileIsFetched() {
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainComposeActivity::class.java).use { scenario ->
            lateinit var activity: Activity
            scenario.onActivity { activity = it }
            compose.mainClock.advanceTimeByFrame()
            // TODO splash check

            compose.mainClock.advanceTimeBy(3_000)
            compose.onNode(hasSetTextAction()).assertExists()
            compose.onNodeWithText("Anime").assertExists()
            compose.onNodeWithText("Generate").assertExists()

            val app = ApplicationProvider.getApplicationContext<Dorderio>()
            val deviceId = runBlocking { app.accountRepository.preferences.first().deviceId }
            assertNotNull(backend.awaitLine(10_000) { it.startsWith("GET /user/profile?id=$deviceId ") })
        }
    }

    companion object {
        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStandIn.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }
}
