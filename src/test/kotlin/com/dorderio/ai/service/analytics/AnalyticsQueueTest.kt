/*
 * Replaces FirebaseAnalytics.logEvent with a recorder through a Robolectric shadow and checks that
 * Analytics holds events while analytics is switched off. The test logs one event while off and
 * sees nothing recorded and Crashlytics collection off. It then switches on and logs a second
 * event. Both reach Firebase, the new event ahead of the held one.
 */
package com.dorderio.ai.service.analytics

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Records what reaches Firebase Analytics (its own sandbox, so Analytics starts uninitialised and signed out). */
@Implements(FirebaseAnalytics::class)
class FirebaseAnalyticsRecorder {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        // Keeps only each event's name and its product parameter, which is all the test compares.
        sent += name to params?.getString("product")
    }

    companion object {
        /**
         * Static, so the list gathers every call made in the sandbox; the test reads it after each
         * step.
         */
        val sent = mutableListOf<Pair<String, String?>>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [FirebaseAnalyticsRecorder::class])
class AnalyticsQueueTest {
    @Test
    fun eventLoggedWhileSwitchedOffIsSentAfterSwitchingOn() {
        val sent = FirebaseAnalyticsRecorder.sent
        val initializer = AnalyticsInitializer(ApplicationProvider.getApplicationContext())
        initializer.switchAllAnalytics(false, "", "")
        Analytics.logEvent("start_checkout", mapOf("product" to "weekly"))
        assertEquals(emptyList<Any>(), sent)
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)

        initializer.switchAllAnalytics(true, "user-hash", "a@b.c")
        Analytics.logEvent("start_checkout", mapOf("product" to "yearly"))

        assertEquals(listOf("start_checkout" to "yearly", "start_checkout" to "weekly"), sent)
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
    }
}
