/*
 * Provides two test helpers: a polling wait over the main looper, and a JUnit resource that owns
 * one Backend.
 */
package com.dorderio.ai.feature

import android.os.Looper
import com.dorderio.ai.testing.Backend
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (view-model coroutines) until [condition] holds; the backend answers on IO. */
fun eventually(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // The condition is tried before the deadline check, so it gets one last try after time
        // runs out.
        check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMillis ms" }
        Thread.sleep(20)
    }
}

/** The backend stand-in for a whole test class, started before the app builds its Retrofit client. */
class BackendStandIn : ExternalResource() {
    /**
     * Set in before(); reading it earlier throws.
     */
    lateinit var backend: Backend

    override fun before() {
        backend = Backend.start()
    }

    override fun after() = backend.close()
}
