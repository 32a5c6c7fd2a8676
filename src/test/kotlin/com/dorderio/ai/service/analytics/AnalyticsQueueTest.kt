package com.dorderio.ai.service.analytics

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Records what reaches Firebase Analytics (its own sandbox, so Analytics starts uninitialised). */
@Implements(FirebaseAnalytics::class)
class FirebaseAnalyticsRecorder {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        sent += name to params?.getString("product")
    }

    companion object {
        val sent = mutableListOf<Pair<String, String?>>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [FirebaseAnalyticsRecorder::class])
class AnalyticsQueueTest {
    @Test
    fun eventLoggedBeforeInitialiseIsSentAfterIt() {
        val sent = FirebaseAnalyticsRecorder.sent
        Analytics.logEvent("start_checkout", mapOf("product" to "weekly"))
        assertEquals(emptyList<Any>(), sent)

        AnalyticsInitializer(ApplicationProvider.getApplicationContext()).switchAllAnalytics(true, "user-hash", "a@b.c")
        Analytics.logEvent("start_checkout", mapOf("product" to "yearly"))

        assertEquals(listOf("start_checkout" to "yearly", "start_checkout" to "weekly"), sent)
    }
}
