/*
 * Supplies the app component: each get builds a new AppComponentImpl around an
 * ApplicationContextModule of the stored application, and this class keeps no instance of its own.
 */
package com.dorderio.ai;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * The ComponentSupplier that Hilt_Dorderio hands to its ApplicationComponentManager: builds the
 * app component over the application's context.
 */
public final class AppComponentSupplier implements ComponentSupplier {
    private final Hilt_Dorderio application;

    public AppComponentSupplier(Hilt_Dorderio application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return new AppComponentImpl(new ApplicationContextModule(application));
    }
}
