package com.dorderio.ai.feature

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (view-model coroutines) until [condition] holds; the backend answers on IO. */
fun eventually(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMillis ms" }
        Thread.sleep(20)
    }
}
