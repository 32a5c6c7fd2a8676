/*
 * Checks under Robolectric that the Strings, Drawables, Fonts and RawResources ids point to the
 * expected entries in the resource table.
 */
package com.dorderio.ai

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.resources.Drawables
import app.resources.Fonts
import app.resources.RawResources
import app.resources.Strings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application is created instead of the manifest's, so none of the app's start-up code
 * runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun holdersResolveInTheResourceTable() {
        assertEquals("Generate", context.getString(Strings.generate))
        assertEquals("style_anime", context.resources.getResourceEntryName(Drawables.style_anime))
        assertEquals("nunito_bold", context.resources.getResourceEntryName(Fonts.nunito_bold))
        val lottie = context.resources.openRawResource(RawResources.image_generation).bufferedReader().readText()
        // The raw JSON must contain a "layers" key, which every Lottie animation file has.
        assertTrue(lottie.contains("\"layers\""))
    }
}
