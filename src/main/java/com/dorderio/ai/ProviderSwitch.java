package com.dorderio.ai;

import inject.ValueProvider;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class ProviderSwitch implements ValueProvider {

    /**
     * Returns a new RetainedLifecycle on every call and keeps nothing itself.
     */
    @Override
    public final Object get() {

        return new RetainedLifecycleImpl();
    }
}
