/*
 * Each log call prints under one tag through Log.println, then hands the same value to every
 * listener in LogListeners for that priority, on the caller's thread. A priority with no listeners
 * only prints.
 */
package logging

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import common.LogListeners

/**
 * The app's log: every call goes to android.util.Log and to the listeners registered through
 * Logger.addListener for its priority.
 */
object AppLogger {
    private const val TAG = "Dorderio"

    @JvmStatic
    fun logMessage(priority: Int, message: String) {
        Log.println(priority, TAG, message)
        LogListeners.byPriority[priority]?.forEach { it.onMessage(message) }
    }

    @JvmStatic
    fun logThrowable(priority: Int, throwable: Throwable) {
        // The log line gets the full stack trace as text, while listeners get the Throwable object
        // itself.
        Log.println(priority, TAG, Log.getStackTraceString(throwable))
        LogListeners.byPriority[priority]?.forEach { it.onThrowable(throwable) }
    }

    @JvmStatic
    fun log(message: String) = logMessage(Log.DEBUG, message)

    @JvmStatic
    fun log(priority: Int, message: String) = logMessage(priority, message)

    @JvmStatic
    fun error(message: String) = logMessage(Log.ERROR, message)

    /** The country of the mobile network, else of the SIM; null when neither is known. */
    @JvmStatic
    fun getDeviceCountry(context: Context): String? {
        // If the context has no telephony service, the as? cast fails and the method returns null
        // instead of throwing.
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null
        // An empty network code falls through to the SIM code, and an empty SIM code also gives
        // null.
        return telephony.networkCountryIso?.takeIf { it.isNotEmpty() }
            ?: telephony.simCountryIso?.takeIf { it.isNotEmpty() }
    }
}
