package com.dorderio.ai;

import caching.ProviderCache;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import components.ComponentTag;

import inject.ValueProvider;

import scopes.RetainedComponent;

public final class ActivityRetainedComponentImpl
        implements RetainedComponent,
        dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.f_2,
        ComponentTag {

    /**
     * self always refers to this same instance.
     */
    public final ActivityRetainedComponentImpl self = this;

    public final AppComponentImpl singletonComponent;

    public ValueProvider lazyProvider;


    public ActivityRetainedComponentImpl(AppComponentImpl singletonComponent) {

        this.singletonComponent = singletonComponent;
        // ProviderSwitch builds a fresh RetainedLifecycle per get, so any reuse can come only from
        // the ProviderCache.cached wrapper.
        this.lazyProvider = ProviderCache.cached(new ProviderSwitch());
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
