package com.dorderio.ai.service.analytics

import android.app.Application
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import logging.AppLogger
import logging.Logger
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashReportTest {
    @Test
    fun errorLoggedThroughLoggerReachesCrashlytics() {
        AnalyticsInitializer(ApplicationProvider.getApplicationContext()).switchAllAnalytics(true, "user-hash", "a@b.c")
        // as Dorderio.onCreate registers it
        Logger.addListener(
            Log.ERROR, Log.ASSERT,
            message = { msg -> CrashReporter.log(msg) },
            throwable = { tr -> CrashReporter.logException(tr) },
            messageAndThrowable = { msg, tr -> CrashReporter.logException(Exception(msg, tr)) }
        )

        AppLogger.logThrowable(Log.ERROR, IllegalStateException("image cache unwritable"))

        // Crashlytics writes the non-fatal event on its own thread, under the files of the app it started with
        val files = FirebaseApp.getInstance().applicationContext.filesDir.resolve(".crashlytics.v3")
        val deadline = System.currentTimeMillis() + 10_000
        fun reported() = files.walkTopDown().any { it.name.startsWith("event") && "image cache unwritable" in it.readText() }
        while (!reported() && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertTrue(reported())
    }
}
