package com.dorderio.ai;

import android.app.Application;

import com.dorderio.ai.repository.account.AccountRepository;
import com.dorderio.ai.service.analytics.AnalyticsInitializer;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

/**
 * Application base that fills Dorderio's injected fields from the app component before
 * Application.onCreate runs.
 */
public abstract class Hilt_Dorderio extends Application implements GeneratedComponentManager<Object> {
    public boolean injected = false;

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new AppComponentSupplier(this));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag makes injection run once per instance. The casts assume this is a Dorderio and
        // its component an AppComponentImpl; otherwise they throw ClassCastException.
        if (!injected) {
            injected = true;
            Dorderio_GeneratedInjector component = (Dorderio_GeneratedInjector) generatedComponent();
            Dorderio dorderio = (Dorderio) this;
            AppComponentImpl appComponent = (AppComponentImpl) component;
            dorderio.accountRepository = (AccountRepository) appComponent.accountRepository.get();
            dorderio.analyticsInitializer = (AnalyticsInitializer) appComponent.analyticsInitializer.get();
        }
        super.onCreate();
    }
}
