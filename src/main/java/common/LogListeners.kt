/*
 * Holds the listener sets that AppLogger walks on every log call; Logger.addListener fills them.
 */
package common

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/** The listeners registered through logging.Logger.addListener, by android.util.Log priority. */
object LogListeners {
    @JvmField
    val byPriority: MutableMap<Int, MutableSet<LogListener>> = ConcurrentHashMap()

    fun add(priority: Int, listener: LogListener) {
        // Because the value is a set, the same listener added twice for one priority is kept once.
        byPriority.getOrPut(priority) { CopyOnWriteArraySet() }.add(listener)
    }
}
