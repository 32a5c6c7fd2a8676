/*
 * Supplies TokenExpiredHandler instances for dependency injection: get() takes an
 * AccountRepository from the stored provider, casts it and hands it to newInstance, which
 * constructs a new handler on every call, while create only wraps the provider.
 */
package com.dorderio.ai.service.api.account.interceptor;

import com.dorderio.ai.repository.account.AccountRepository;

import javax.inject.Provider;

public final class TokenExpiredHandler_Factory implements Provider {
  private final Provider accountRepositoryProvider;

  public TokenExpiredHandler_Factory(Provider accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public TokenExpiredHandler get() {
    return newInstance((AccountRepository) accountRepositoryProvider.get());
  }

  public static TokenExpiredHandler_Factory create(
      Provider accountRepositoryProvider) {
    return new TokenExpiredHandler_Factory(accountRepositoryProvider);
  }

  public static TokenExpiredHandler newInstance(AccountRepository accountRepository) {
    return new TokenExpiredHandler(accountRepository);
  }
}
