/*
 * Provider that returns a new RetainedLifecycleImpl on every get and caches nothing.
 */
package com.dorderio.ai;

import javax.inject.Provider;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class ProviderSwitch implements Provider {

    @Override
    public final Object get() {

        return new RetainedLifecycleImpl();
    }
}
