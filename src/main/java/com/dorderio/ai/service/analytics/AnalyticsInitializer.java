/*
 * Turns every analytics back end on or off at once and attaches the user. switchAllAnalytics
 * configures the Facebook SDK, then initializes CrashReporter and Analytics with the same flag.
 * Only after that does it set the user id on both, because CrashReporter ignores setUserId until
 * initialize has created its Crashlytics instance.
 */
package com.dorderio.ai.service.analytics;

import android.app.Application;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;

import com.facebook.FacebookSdk;

import logging.AppLogger;

@StabilityInferred(parameters = 0)
public final class AnalyticsInitializer {
    public static final int $stable = 8;
    private final Application context;

    public AnalyticsInitializer(Application context) {
        this.context = context;
    }

    private void facebookInitialize(boolean enabled, String email) {
        try {
            FacebookSdk.setDataProcessingOptions(new String[]{"LDU"});
            FacebookSdk.setAdvertiserIDCollectionEnabled(enabled);
            // Auto-init stays on when analytics is off but an email is known, e.g. enabled=false
            // with email "a@b" gives true, while enabled=false with an empty email gives false.
            FacebookSdk.setAutoInitEnabled(enabled || !email.isEmpty());
        } catch (Throwable t) {
            AppLogger.logThrowable(Log.ERROR, t);
        }
    }

    public final void switchAllAnalytics(boolean enabled, String userId, String email) {
        AppLogger.log("AI analytics ".concat(enabled ? "enabled" : "disabled"));
        SdkStart.ensureStarted(context);

        facebookInitialize(enabled, email);
        CrashReporter reporter = CrashReporter.INSTANCE;
        reporter.initialize(context, enabled);
        Analytics analytics = Analytics.INSTANCE;
        analytics.initialize(context, enabled);

        // An empty user id clears the user
        reporter.setUserId(userId.isEmpty() ? null : userId);
        analytics.setUserId(userId.isEmpty() ? null : userId);
    }
}
