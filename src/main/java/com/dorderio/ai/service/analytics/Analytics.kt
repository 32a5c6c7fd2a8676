/*
 * Routes app analytics to Firebase Analytics and Qonversion through one process-wide object.
 * initialize must run first: it switches Firebase collection on or off, marks the object enabled,
 * and starts Qonversion once per process. Each logEvent call sends to Firebase when an instance is
 * held. Once enabled, it also replays events queued earlier; before that, it queues the event
 * under the object's lock. setUserId ties the Qonversion user to the app's id for the signed-in
 * user.
 */
package com.dorderio.ai.service.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.resources.Strings
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.QonversionConfig
import com.qonversion.android.sdk.dto.QEnvironment
import com.qonversion.android.sdk.dto.QLaunchMode
import com.qonversion.android.sdk.dto.QUserProperty
import logging.AppLogger
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object Analytics {

    private const val amplitudeEnabled = false
    const val oneSignalEnabled = false

    /**
     * Held only after a switched-on initialize; logEvent skips Firebase while it is null.
     */
    private var firebase: FirebaseAnalytics? = null

    /**
     * Set true by a switched-on initialize; while false, logEvent queues events instead of
     * replaying the queue.
     */
    private var enabled = false

    private var qonversionStarted = false

    /**
     * Keyed by event name, so a second queued event with the same name replaces the first one's
     * data; null data means the event had no parameters.
     */
    private var pendingEvents: MutableMap<String, Map<String, String>?> = mutableMapOf()

    private val amplitudeAlreadyLogged: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())


    fun initialize(context: Context, switchedOn: Boolean) {
        if (switchedOn && shouldUseAnalytics()) {
            firebase = FirebaseAnalytics.getInstance(context)
            firebase?.setAnalyticsCollectionEnabled(true)
            enabled = true

            // Completes asynchronously. Qonversion errors are logged rather than thrown.
            firebase?.appInstanceId?.addOnCompleteListener(AnalyticsTaskListener())
        } else {
            (firebase ?: FirebaseAnalytics.getInstance(context)).apply { setAnalyticsCollectionEnabled(false) }
            // Dropping the instance makes later logEvent calls skip Firebase.
            firebase = null
        }

        // Qonversion is set up once per process; the later switches (sign-in, sign-out) reuse it.
        if (qonversionStarted) return
        // Set before the setup call, so every later initialize returns at the check above.
        qonversionStarted = true
        Qonversion.initialize(QonversionConfig.Builder(context, context.getString(Strings.qonversion_key), QLaunchMode.Analytics)
            .setEnvironment(QEnvironment.Production)
            .build())
        // Historical data is synced only if the first initialize had analytics switched on.
        if (enabled)
            Qonversion.Companion.getSharedInstance().syncHistoricalData()
    }

    /** The app instance id's task has finished: a failed task or a null id sets nothing. */
    @JvmStatic
    fun onAppInstanceIdComplete(task: Task<String>) {
        val firebaseAppInstanceId = if (task.isSuccessful) task.result else null

        if (firebaseAppInstanceId != null) {
            try {
                Qonversion.Companion.getSharedInstance().setProperty(QUserProperty.FirebaseAppInstanceId, firebaseAppInstanceId)
            } catch (e: Throwable) {
                AppLogger.logThrowable(Log.ERROR, e)
            }
        }
    }

    private fun shouldUseAnalytics(): Boolean {
        return true
    }

    fun setUserId(value: String?) {
        try {
            // Both null and an empty string log the Qonversion user out.
            if (value.isNullOrEmpty()) {
                Qonversion.Companion.getSharedInstance().logout()
            } else {
                // The same id both identifies the user and is stored as the custom user id
                // property.
                Qonversion.Companion.getSharedInstance().identify(value)
                Qonversion.Companion.getSharedInstance().setProperty(QUserProperty.CustomUserId, value)
            }
        } catch (e: Throwable) {
            // Qonversion failures are logged instead of reaching the caller.
            AppLogger.logThrowable(Log.ERROR, e)
        }
    }

    /**
     * toAllProviders false marks a replay: the call neither flushes nor queues, which keeps
     * logPendingEvents from re-entering itself.
     */
    fun logEvent(event: String, toAllProviders: Boolean = true) {
        AppLogger.logMessage(Log.VERBOSE, "Log event $event")

        if (shouldUseAnalytics()) {
            try {
                // Without parameters, Firebase gets only the event name.
                firebase?.logEvent(event, null)

                if (enabled) {
                    if (toAllProviders)
                        logPendingEvents()

                    // The result is not used while Amplitude is disabled
                    getSkipEvent(event)
                }
                else if (toAllProviders)
                    // The event waits in pendingEvents until a logEvent call with toAllProviders
                    // true runs after analytics is enabled.
                    setPending(event)
            } catch (e: Throwable) {
                AppLogger.logThrowable(Log.ERROR, Exception("Could not log event $event", e))
            }
        }
        else if (toAllProviders)
            setPending(event)
    }

    private fun getSkipEvent(event: String) = event in amplitudeAlreadyLogged

    fun logEvent(event: String, data: Map<String, String>, toAllProviders: Boolean = true) {
        AppLogger.logMessage(Log.VERBOSE, "Log event $event - $data")

        if (shouldUseAnalytics()) {
            try {
                // Each entry becomes a string parameter, e.g. {plan=pro} gives parameter plan with
                // value "pro".
                firebase?.logEvent(event, Bundle().apply {
                    data.entries.forEach { (key, value) ->
                        putString(key, value)
                    }
                })

                if (enabled) {
                    if (toAllProviders)
                        logPendingEvents()

                    // Joins event and parameters in map order, e.g. "buy" with {a=1, b=2} gives
                    // "buy-a_1-b_2".
                    val fullString = "$event-${data.entries.joinToString("-") { (key, value) -> "${key}_${value}" }}"

                    // The result is not used while Amplitude is disabled
                    getSkipEvent(fullString)
                }
                else if (toAllProviders)
                    setPending(event, data)
            } catch (e: Throwable) {
                AppLogger.logThrowable(Log.ERROR, Exception("Could not log event $event $data", e))
            }
        }
        else if (toAllProviders)
            setPending(event, data)
    }

    private fun logPendingEvents() {
        synchronized(this) {
            // Each replay passes false, so it never calls setPending and the map is not changed
            // during iteration; the lock keeps other threads' setPending calls out until clear
            // runs.
            pendingEvents.forEach { (event, data) ->
                if (data != null) {
                    logEvent(event, data, false)
                }
                else
                    logEvent(event, false)
            }

            // Clearing inside the same lock means no event can be queued between the replay and
            // the clear and then lost.
            pendingEvents.clear()
        }
    }

    private fun setPending(event: String, data: Map<String, String>? = null) {
        synchronized(this) {
            pendingEvents[event] = data
        }
    }
}
