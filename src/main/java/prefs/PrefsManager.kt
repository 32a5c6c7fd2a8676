/*
 * Keeps a lock-guarded registry of SharedPreferences keyed by target name. initialize fills it and
 * default() reads it, and the top-level getString and putString go through default().
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The SharedPreferences files of the app: the default file (target null) and the extra "targets"
 * the default file lists. Each target is a file of its own name.
 */
object PrefsManager {
    private val registered = HashMap<String?, SharedPreferences>()

    /**
     * Returns a copy taken under the lock, so callers can iterate it while other threads register
     * files.
     */
    val instances: Map<String?, SharedPreferences> get() = synchronized(this) { HashMap(registered) }

    /**
     * Registers the file of target (null: the default file); replace swaps a file already
     * registered under that target for the one of this context.
     */
    fun initialize(context: Context, target: String?, replace: Boolean) = synchronized(this) {
        // Example: a second initialize of "x" with replace false keeps the first file, while
        // replace true swaps it.
        if (replace || target !in registered) {
            registered[target] = context.getSharedPreferences(target ?: defaultName(context), Context.MODE_PRIVATE)
        }
    }

    /** The default file (the one of PreferenceManager.getDefaultSharedPreferences). */
    fun default(context: Context): SharedPreferences =
        synchronized(this) { registered[null] } ?: context.getSharedPreferences(defaultName(context), Context.MODE_PRIVATE)

    private fun defaultName(context: Context) = context.packageName + "_preferences"
}

/** The string stored under the pref named by the string resource key, else defaultValue(). */
fun getString(context: Context, key: Int, defaultValue: () -> String): String? =
    PrefsManager.default(context).getString(context.getString(key), null) ?: defaultValue()

fun putString(context: Context, key: Int, value: String) {
    // apply() updates the in-memory values at once and writes to disk in the background, so a read
    // right after the call sees the new value.
    PrefsManager.default(context).edit().putString(context.getString(key), value).apply()
}
