/*
 * Completion callback for a Task yielding a String that hands the finished task, successful or
 * failed alike, to Analytics.onAppInstanceIdComplete.
 */
package com.dorderio.ai.service.analytics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AnalyticsTaskListener implements OnCompleteListener<String> {
    @Override
    public final void onComplete(Task<String> task) {
        Analytics.onAppInstanceIdComplete(task);
    }
}
