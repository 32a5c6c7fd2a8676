/*
 * End-to-end test that starts the app, types a prompt on home and generates an image from it. The
 * prompt holds characters that are special in routes. The backend paints the result in a colour
 * derived from the prompt's MD5. The test recomputes that colour, draws the screen and counts
 * matching pixels, which shows the whole prompt crossed the route. It then checks Download through
 * the watermark sheet and Finish back to home. Time is driven by the compose main clock, while the
 * generation itself is awaited in real time.
 */
package com.dorderio.ai.feature.home

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.resources.Strings
import com.dorderio.ai.feature.BackendStandIn
import com.dorderio.ai.start.AppLaunch
import com.dorderio.ai.start.ScreenDump
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start: a prompt typed on home, Generate, and the generation screen shows the
 * backend's image for that very prompt. The stand-in paints the picture in a colour taken from the
 * MD5 of the whole prompt, so the colour shows the prompt arrived whole through the route. Then
 * Download through the image-action sheet, and Finish back to home.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class GenerateFromHomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun promptWithRouteCharactersReachesTheGenerationScreenWhole() {
        // Contains slash, percent, hash, question mark and ampersand, each of which would split or
        // cut the prompt if it were put unescaped in a route.
        val prompt = "a fox / 100% #1? & more"
        AppLaunch.run(compose) { app ->
            app.pastSplash()
            app.back()
            compose.onNode(hasSetTextAction()).performTextInput(prompt)
            // One frame lets the typed text reach the state before Generate reads it.
            compose.mainClock.advanceTimeByFrame()
            compose.onNodeWithText(context.getString(Strings.generate)).performClick()

            val regenerate = context.getString(Strings.regenerate)
            // The result arrives from background work, so the wait has a real-time deadline of 15
            // seconds.
            val end = System.currentTimeMillis() + 15_000
            while (compose.onAllNodesWithText(regenerate).fetchSemanticsNodes().isEmpty()) {
                check(System.currentTimeMillis() < end) { "no result on the generation screen" }
                // Advancing the compose clock runs frames and timers, while the short sleep gives
                // the background threads real time.
                compose.mainClock.advanceTimeBy(200)
                Thread.sleep(20)
            }
            // Lets the screen's animations finish before the screen is drawn.
            compose.mainClock.advanceTimeBy(1_000)

            val md5 = MessageDigest.getInstance("MD5").digest(prompt.toByteArray())
            // Builds an opaque ARGB colour from the first three digest bytes; bytes 0x12, 0x34 and
            // 0x56 give 0xFF123456.
            val colour = (0xFF shl 24) or ((md5[0].toInt() and 0xFF) shl 16) or
                ((md5[1].toInt() and 0xFF) shl 8) or (md5[2].toInt() and 0xFF)
            val screen = ScreenDump.draw(app.activity)
            val pixels = IntArray(screen.width * screen.height)
            screen.getPixels(pixels, 0, screen.width, 0, 0, screen.width, screen.height)
            // More than a tenth of all pixels must match exactly; on a 100 by 100 capture that
            // means over 1000.
            assertTrue("the prompt's colour fills the result", pixels.count { it == colour } > pixels.size / 10)

            // A free account downloads through the sheet that offers the watermark-free image first.
            compose.onNodeWithText(context.getString(Strings.download)).performClick()
            compose.mainClock.advanceTimeBy(1_000)
            // The sheet of a free account must offer the watermark removal.
            compose.onNodeWithText(context.getString(Strings.remove_watermark)).assertExists()
            compose.onNodeWithText(context.getString(Strings.download_image)).performClick()
            compose.mainClock.advanceTimeBy(1_000)
            assertEquals("Image downloaded successfully", ShadowToast.getTextOfLatestToast())

            compose.onNodeWithText(context.getString(Strings.finish)).performClick()
            compose.mainClock.advanceTimeBy(1_000)
            // Finish must land back on home, which is recognised by its prompt heading.
            compose.onNodeWithText(context.getString(Strings.what_image_should_i_create)).assertExists()
        }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val standIn = BackendStandIn()
    }
}
