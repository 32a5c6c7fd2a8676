/*
 * Runs a single launch from splash to home, writes a text dump and a PNG at each of three points,
 * then prints the backend's request log. The backend is started in @BeforeClass, and AppLaunch
 * holds the Compose clock, so each dump reflects exactly the step before it.
 */
package com.dorderio.ai.start

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.dorderio.ai.testing.Backend
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app the way its users do and writes what the screen shows. The backend stand-in runs
 * on this machine with the app's base URL pointed at it; MainComposeActivity is launched under
 * Robolectric through the app's Application (Dorderio, named in the manifest). The screen is
 * written at launch (the splash), when the splash has gone (the welcome offer that an unsubscribed
 * start opens) and after that offer is closed (home), as target/start/<n>-<name>.txt (its text
 * nodes) and .png; the backend's request log is printed last.
 *
 * Run it with: mvn -B test -Dtest=StartApp (the default test run leaves it out).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Relative to the directory the test JVM runs in.
     */
    private val out = File("target/start")

    @Test
    fun start() {
        AppLaunch.run(compose) { app ->
            show(app, "1-splash")
            app.pastSplash()
            show(app, "2-welcome-offer")
            app.back()
            // Home is dumped only once the app has asked for the profile, waiting up to 10 s.
            backend.awaitRequest("GET /user/profile", 10_000)
            show(app, "3-home")
        }
        // Printed after the activity has closed, so the log includes every request made during the
        // run.
        println("backend stand-in (${backend.baseUrl}) log:")
        backend.requests.forEach { println("  $it") }
        println("written: ${out.absolutePath}/{1-splash,2-welcome-offer,3-home}.{txt,png}")
    }

    private fun show(app: AppLaunch, name: String) {
        println("--- $name: text nodes ---")
        ScreenDump.write(compose, app.activity, out, name).forEach { println(it) }
    }

    companion object {
        /**
         * Shared by the class's only test and closed after it in stopBackend.
         */
        lateinit var backend: Backend

        // Before Robolectric creates the Application, whose injection builds the Retrofit client.
        @BeforeClass @JvmStatic fun startBackend() { backend = Backend.start() }

        @AfterClass @JvmStatic fun stopBackend() = backend.close()
    }
}
