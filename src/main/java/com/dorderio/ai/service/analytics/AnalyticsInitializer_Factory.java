/*
 * javax.inject provider that builds an AnalyticsInitializer from the injected Application
 * provider. get() reads that provider again and constructs a new instance on every call, with no
 * caching, while create and newInstance offer the same construction as static entry points.
 */
package com.dorderio.ai.service.analytics;

import android.app.Application;

import javax.inject.Provider;

public final class AnalyticsInitializer_Factory implements Provider<AnalyticsInitializer> {
  private final Provider<Application> contextProvider;

  public AnalyticsInitializer_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsInitializer get() {
    return newInstance(contextProvider.get());
  }

  public static AnalyticsInitializer_Factory create(Provider<Application> contextProvider) {
    return new AnalyticsInitializer_Factory(contextProvider);
  }

  public static AnalyticsInitializer newInstance(Application context) {
    return new AnalyticsInitializer(context);
  }
}
