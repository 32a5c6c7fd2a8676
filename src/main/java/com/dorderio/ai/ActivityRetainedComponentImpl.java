package com.dorderio.ai;

import dagger.internal.DoubleCheck;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Provider;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

public final class ActivityRetainedComponentImpl
        implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {

    /**
     * self always refers to this same instance.
     */
    public final ActivityRetainedComponentImpl self = this;

    public final AppComponentImpl singletonComponent;

    public Provider lazyProvider;


    public ActivityRetainedComponentImpl(AppComponentImpl singletonComponent) {

        this.singletonComponent = singletonComponent;
        // ProviderSwitch builds a fresh RetainedLifecycle per get, so any reuse can come only from
        // the DoubleCheck.provider wrapper.
        this.lazyProvider = DoubleCheck.provider(new ProviderSwitch());
    }

    /** Asked by ActivityComponentManager when an activity's component is created. */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityCBuilder(singletonComponent, self);
    }

    /** Asked by the retained-component view model, which clears it when the activity finishes. */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) lazyProvider.get();
    }
}
