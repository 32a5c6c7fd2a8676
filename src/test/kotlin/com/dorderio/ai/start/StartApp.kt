package com.dorderio.ai.start

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.dorderio.ai.app.MainComposeActivity
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app the way its users do and writes what the screen shows: the backend stand-in on
 * this machine with the base URL pointed at it, then MainComposeActivity launched under Robolectric
 * through the app's Application (Dorderio, named in the manifest). The screen is written at launch
 * (the splash) and once home is up, as target/start/<n>-<name>.txt (text nodes) and .png.
 *
 * Run it with: mvn -B test -Dtest=StartApp (the default test run leaves it out).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val out = File("target/start")
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainComposeActivity::class.java).use { scenario ->
            lateinit var activity: Activity
            scenario.onActivity { activity = it }
            compose.mainClock.advanceTimeByFrame()
            show(ScreenDump.write(compose, activity, out, "1-splash"), "1-splash")

            compose.mainClock.advanceTimeBy(SPLASH_AND_SETTLE_MS)
            backend.awaitLine(PROFILE_WAIT_MS) { it.startsWith("GET /user/profile") }
            compose.mainClock.advanceTimeBy(SETTLE_MS)
            show(ScreenDump.write(compose, activity, out, "2-home"), "2-home")
        }
        println("backend stand-in log (${backend.baseUrl}):")
        backend.log.forEach { println("  $it") }
        println("written: ${out.absoluteFile}/{1-splash,2-home}.{txt,png}")
    }

    private fun show(nodes: List<String>, name: String) {
        println("--- screen $name: text nodes ---")
        nodes.forEach { println(it) }
    }

    companion object {
        private const val SPLASH_AND_SETTLE_MS = 3_000L
        private const val SETTLE_MS = 1_000L
        private const val PROFILE_WAIT_MS = 10_000L

        lateinit var backend: BackendStandIn

        // Before Robolectric creates the Application, whose injection builds the Retrofit client.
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
