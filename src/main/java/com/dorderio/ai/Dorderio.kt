/*
 * Sets the app up at process start. It first sets up the default preference store and then one
 * store for each target name listed in that default store. Next it blocks until the first stored
 * account record arrives, uses it to switch analytics on or off, and then sends error and assert
 * log entries to crash reporting.
 */
package com.dorderio.ai

import android.app.Application
import android.util.Log
import com.dorderio.ai.repository.account.AccountRepository
import com.dorderio.ai.service.analytics.AnalyticsInitializer
import com.dorderio.ai.service.analytics.CrashReporter
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import logging.Logger
import prefs.PrefsManager
import app.resources.Strings

@HiltAndroidApp
class Dorderio : Hilt_Dorderio() {
    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var analyticsInitializer: AnalyticsInitializer

    override fun onCreate() {
        super.onCreate()
        // Holding the lock on the PrefsManager object keeps other code that locks the same object
        // out until the default store and all its listed targets are set up.
        synchronized(PrefsManager) {
            PrefsManager.initialize(applicationContext, null, true)
            // The default store, keyed by null, must be set up first because the target list is
            // read from it, and the `!!` throws if it is missing.
            PrefsManager.instances[null]!!.getStringSet(getString(Strings.key_preference_targets), hashSetOf())?.forEach { target ->
                PrefsManager.initialize(applicationContext, target, true)
            }
        }

        // This blocks the main thread until the account preferences emit once, so a slow or empty
        // flow stalls start-up.
        val user = runBlocking {
            accountRepository.preferences.first()
        }

        // Analytics is on only for a non-empty email. The id falls back to deviceId only when
        // email is null, so an email of "" turns analytics off and passes "" as the id.
        analyticsInitializer.switchAllAnalytics(
            !user.email.isNullOrEmpty(),
            user.email ?: user.deviceId,
            user.userId.orEmpty()
        )

        // 6 is the log level for ERROR and 7 for ASSERT
        Logger.addListener(
            Log.ERROR, Log.ASSERT,
            message = { msg -> CrashReporter.log(msg) },
            throwable = { tr -> CrashReporter.logException(tr) },
            messageAndThrowable = { msg, tr -> CrashReporter.logException(Exception(msg, tr)) }
        )
    }
}
