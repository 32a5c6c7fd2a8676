/*
 * Builds the activity-retained component under the app component it was made from. Each build
 * returns a new ActivityRetainedComponentImpl over that same parent. savedStateHandleHolder only
 * returns this builder, so the chained call still works.
 */
package com.dorderio.ai;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builder of the activity-retained component, which the hilt runtime asks the app component for
 * (retainedComponentBuilder()). No binding reads the SavedStateHandleHolder, so it is not kept.
 */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final AppComponentImpl singletonComponent;

    public ActivityRetainedCBuilder(AppComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        // A new instance on every build; the builder holds no state but the parent.
        return new ActivityRetainedComponentImpl(singletonComponent);
    }
}
