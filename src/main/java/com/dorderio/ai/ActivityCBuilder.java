/*
 * Builds the activity component under the two parent components it was made with, handing both to
 * ActivityComponentImpl. The activity passed to activity() is dropped, so build gives the same
 * result whether or not activity() was called first.
 */
package com.dorderio.ai;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builder of the activity component, which the hilt runtime asks the retained component for
 * (activityComponentBuilder().activity(a).build()). No binding reads the activity.
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {
    private final AppComponentImpl singletonComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityCBuilder(AppComponentImpl singletonComponent,
                            ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // Returns this same builder so the runtime's chained activity(a).build() call still works.
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new ActivityComponentImpl(singletonComponent, activityRetainedComponent);
    }
}
