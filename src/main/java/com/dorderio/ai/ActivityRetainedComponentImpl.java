package com.dorderio.ai;

import caching.ProviderCache;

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
}
