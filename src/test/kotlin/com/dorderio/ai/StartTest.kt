/*
 * Starts the whole app through AppLaunch and compares drawn pixels to show that the home title was
 * covered at launch and visible after the splash and the offer close. It then checks that home's
 * text field, first style preset and Generate button exist, and that the backend receives the
 * profile request for the stored device id.
 */
package com.dorderio.ai

import android.app.Activity
import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.prompts.StylePresets
import app.resources.Strings
import com.dorderio.ai.start.AppLaunch
import com.dorderio.ai.start.ScreenDump
import com.dorderio.ai.testing.Backend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app started the way users start it: Dorderio, then MainComposeActivity. The splash covers
 * home at launch, home shows once the splash (and the welcome offer it opens) is gone, and the
 * anonymous profile of the new device id is fetched from the backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartTest {
    /**
     * An empty rule launches nothing; AppLaunch.run starts the activities itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun splashThenHomeAndTheAnonymousProfileIsFetched() {
        AppLaunch.run(compose) { app ->
            val title = context.getString(Strings.what_image_should_i_create)
            // The title node must already exist under the splash here, or fetchSemanticsNode
            // fails.
            val atLaunch = pixelsWhere(app.activity, title)

            app.pastSplash()
            // back closes the welcome offer that the splash opened.
            app.back()
            // The bounds are the same but the pixels differ, so something drew over the title at
            // launch.
            assertFalse("the splash covered home at launch", atLaunch.contentEquals(pixelsWhere(app.activity, title)))
            compose.onNode(hasSetTextAction()).assertExists()
            compose.onNodeWithText(StylePresets.presets.first().title).assertExists()
            compose.onNodeWithText(context.getString(Strings.generate)).assertExists()

            // Reads the stored account once; the device id must already be set.
            val deviceId = runBlocking { (context as Dorderio).accountRepository.preferences.first().deviceId }
            assertTrue(deviceId.isNotEmpty())
            backend.awaitRequest("GET /user/profile?id=$deviceId ", 10_000)
        }
    }

    /** The pixels the content view draws where the node with this text lies. */
    private fun pixelsWhere(activity: Activity, text: String): IntArray {
        // Bounds are in root pixels and toInt truncates them: 200.7 by 30.2 gives a 200 by 30
        // region of 6000 ints.
        val bounds = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot
        val width = bounds.width.toInt()
        val height = bounds.height.toInt()
        val pixels = IntArray(width * height)
        // The stride equals the width, so rows pack tightly; a region outside the bitmap makes
        // getPixels throw.
        ScreenDump.draw(activity).getPixels(pixels, 0, width, bounds.left.toInt(), bounds.top.toInt(), width, height)
        return pixels
    }

    companion object {
        lateinit var backend: Backend

        /**
         * One backend serves the whole class: it starts before any test and closes after all of
         * them.
         */
        @BeforeClass @JvmStatic fun startBackend() { backend = Backend.start() }

        @AfterClass @JvmStatic fun stopBackend() = backend.close()
    }
}
