/*
 * Process-wide wrapper around Firebase Crashlytics. initialize stores the Crashlytics instance in
 * a static field and toggles collection, and every logging method checks that field, so anything
 * logged before the first initialize is dropped. logOnce and logExceptionOnce share one set of
 * already-sent texts for the life of the process, so repeats go only to local logging or to
 * warning listeners.
 */
package com.dorderio.ai.service.analytics;

import android.content.Context;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.LogListener;
import common.LogListeners;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import logging.AppLogger;

@StabilityInferred(parameters = 0)
public final class CrashReporter {
    private static FirebaseCrashlytics firebase;
    public static final CrashReporter INSTANCE = new CrashReporter();
    /**
     * Holds raw messages from logOnce and exception messages from logExceptionOnce together, so
     * the same text sent through either method counts as already reported by the other.
     */
    private static final Set<String> alreadyReported = new LinkedHashSet<>();
    public static final int $stable = 8;

    private CrashReporter() {}

    private boolean shouldNotUseCrashReporter() {
        return false;
    }

    public final void initialize(Context ctx, boolean switchedOn) {
        // Collection is on only when switched on and not both checks hold; since
        // shouldNotUseCrashReporter returns false, the GDPR check is never evaluated.
        boolean crashReportEnabled = switchedOn && !(shouldNotUseCrashReporter() && GdprCheck.getGdprMayApply(ctx));
        // Fetched once and kept, so later calls only change the collection flag on the same
        // instance.
        if (firebase == null) {
            firebase = FirebaseCrashlytics.getInstance();
        }
        firebase.setCrashlyticsCollectionEnabled(crashReportEnabled);
        if (crashReportEnabled) {
            // Unsent reports are only checked for while collection is on.
            firebase.checkForUnsentReports();
        }
    }

    public static void log(String msg) {
        FirebaseCrashlytics crashlytics = firebase;
        if (crashlytics != null) {
            crashlytics.log(msg);
        }
    }

    /**
     * Prefixes the message with a one-letter level and the tag, e.g. priority Log.WARN, tag "Net"
     * and msg "timeout" give "W/Net timeout", while an unknown priority such as 42 gives "42/Net
     * timeout".
     */
    public final void log(int priority, String tag, String msg) {
        FirebaseCrashlytics crashlytics = firebase;
        if (crashlytics != null) {
            String priorityName;
            switch (priority) {
                case Log.VERBOSE:
                    priorityName = "V";
                    break;
                case Log.DEBUG:
                    priorityName = "D";
                    break;
                case Log.INFO:
                    priorityName = "I";
                    break;
                case Log.WARN:
                    priorityName = "W";
                    break;
                case Log.ERROR:
                    priorityName = "E";
                    break;
                case Log.ASSERT:
                    priorityName = "A";
                    break;
                default:
                    priorityName = String.valueOf(priority);
                    break;
            }
            crashlytics.log(new StringBuilder().append(priorityName).append('/').append(tag).append(' ').append(msg).toString());
        }
    }

    public static void logException(Throwable t) {
        FirebaseCrashlytics crashlytics = firebase;
        if (crashlytics != null) {
            crashlytics.recordException(t);
        }
    }

    public final void logExceptionOnce(Throwable t) {
        // A null message is never stored, so exceptions without a message are recorded every time.
        if (!CollectionsKt.contains(alreadyReported, t.getMessage())) {
            logException(t);
            String message = t.getMessage();
            if (message != null) {
                alreadyReported.add(message);
            }
        } else {
            // Hand the repeated error to the warning-level log listeners instead
            Set<LogListener> listeners = LogListeners.byPriority.get(Log.WARN);
            if (listeners != null) {
                for (LogListener listener : listeners) {
                    // A failing listener is logged at debug level and the loop moves on to the
                    // remaining listeners.
                    try {
                        listener.onLog.invoke("Error already sent during this session", t);
                    } catch (Throwable e) {
                        AppLogger.logThrowable(Log.DEBUG, e);
                    }
                }
            }
        }
    }

    public final void logOnce(String msg) {
        if (!alreadyReported.contains(msg)) {
            // Calls the static one-argument log, which reaches Crashlytics only after initialize,
            // yet the text is marked as sent either way, so a message logged before initialize is
            // never sent later.
            log(msg);
            alreadyReported.add(msg);
            AppLogger.logMessage(Log.WARN, msg);
        } else {
            AppLogger.logMessage(Log.WARN, "Error already sent during this session: ".concat(msg));
        }
    }

    public final void setUserId(String userId) {
        try {
            FirebaseCrashlytics crashlytics = firebase;
            if (crashlytics != null) {
                // Null or empty ids become the literal "dummy", so clearing the user from
                // AnalyticsInitializer replaces the previous id rather than removing it.
                crashlytics.setUserId(userId != null && !userId.isEmpty() ? userId : "dummy");
            }
        } catch (Throwable t) {
            logException(t);
        }
    }
}
