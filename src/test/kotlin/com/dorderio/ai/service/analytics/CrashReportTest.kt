/*
 * Logs an error through AppLogger and waits for Crashlytics to write it to disk as a non-fatal
 * event. That file is the only sign the test can read that CrashReporter forwarded the error.
 */
package com.dorderio.ai.service.analytics

import android.util.Log
import com.google.firebase.FirebaseApp
import logging.AppLogger
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app starts through Dorderio, which switches analytics per login (off here, signed out; Crashlytics
 * still records events) and registers CrashReporter for ERROR and ASSERT.
 */
@RunWith(RobolectricTestRunner::class)
class CrashReportTest {
    @Test
    fun errorLoggedThroughLoggerReachesCrashlytics() {
        AppLogger.logThrowable(Log.ERROR, IllegalStateException("image cache unwritable"))

        // Crashlytics writes the non-fatal event on its own thread, under the files of the app it started with
        val files = FirebaseApp.getInstance().applicationContext.filesDir.resolve(".crashlytics.v3")
        val deadline = System.currentTimeMillis() + 10_000
        // A hit is any file under the Crashlytics directory whose name starts with event and whose
        // text holds the logged message. The loop polls for it every 100 ms for up to 10 s.
        fun reported() = files.walkTopDown().any { it.name.startsWith("event") && "image cache unwritable" in it.readText() }
        while (!reported() && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertTrue(reported())
    }
}
