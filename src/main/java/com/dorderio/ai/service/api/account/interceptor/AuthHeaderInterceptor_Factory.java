/*
 * Supplies AuthHeaderInterceptor instances for dependency injection. The factory keeps two
 * providers, and each get() pulls a CoroutineScope and a PreferencesDataSource from them and
 * passes both to newInstance, which builds a new interceptor on every call. create only wraps the
 * providers in a factory, and newInstance can also be called directly with ready values.
 */
package com.dorderio.ai.service.api.account.interceptor;

import com.dorderio.ai.repository.account.ds.PreferencesDataSource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AuthHeaderInterceptor_Factory implements Provider {
  private final Provider externalScopeProvider;

  private final Provider preferencesDataSourceProvider;

  public AuthHeaderInterceptor_Factory(Provider externalScopeProvider,
      Provider preferencesDataSourceProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
  }

  @Override
  public AuthHeaderInterceptor get() {
    // The providers are raw, so if one returns the wrong type the cast fails here with a
    // ClassCastException.
    return newInstance((CoroutineScope) externalScopeProvider.get(),
        (PreferencesDataSource) preferencesDataSourceProvider.get());
  }

  public static AuthHeaderInterceptor_Factory create(Provider externalScopeProvider,
      Provider preferencesDataSourceProvider) {
    return new AuthHeaderInterceptor_Factory(externalScopeProvider, preferencesDataSourceProvider);
  }

  public static AuthHeaderInterceptor newInstance(CoroutineScope externalScope,
      PreferencesDataSource preferencesDataSource) {
    return new AuthHeaderInterceptor(externalScope, preferencesDataSource);
  }
}
