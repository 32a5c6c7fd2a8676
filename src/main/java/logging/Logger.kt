/*
 * Builds one LogListener from the three callbacks and files it under every given priority, so a
 * single registration fires for each of them.
 */
package logging

import common.LogListener
import common.LogListeners

/** Registers listeners that receive the app's log calls of the given android.util.Log priorities. */
object Logger {
    @JvmStatic
    fun addListener(
        vararg priorities: Int,
        message: (String) -> Unit,
        throwable: (Throwable) -> Unit,
        messageAndThrowable: (String, Throwable) -> Unit,
    ) {
        val listener = LogListener(message, throwable, messageAndThrowable)
        // If no priorities are passed, the listener is created but filed nowhere.
        priorities.forEach { LogListeners.add(it, listener) }
    }
}
