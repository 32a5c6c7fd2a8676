package com.dorderio.ai.repository.account.ds;

import com.dorderio.ai.service.api.RemoteDataSource;
import com.dorderio.ai.service.api.account.AccountService;

import kotlin.coroutines.Continuation;

import u2.d;

/**
 * Remote data source for account operations.
 */
public final class AccountRemoteDataSource extends RemoteDataSource {

    public final AccountService accountService;

    public AccountRemoteDataSource(d dispatcher, AccountService accountService) {
        super(dispatcher);
        i1.d.r(accountService, "accountService");
        this.accountService = accountService;
    }

    /**
     * Each method suspends: it returns either the result or COROUTINE_SUSPENDED, and the
     * continuation is resumed later.
     */
    public final Object fetchAnonProfile(String str, Continuation continuation) {
        return call(new AccountRemoteDataSource$fetchAnonProfile$2(this, str, null), continuation);
    }

    /**
     * Unlike fetchAnonProfile, no identifier is passed.
     */
    public final Object fetchProfile(Continuation continuation) {
        return call(new AccountRemoteDataSource$fetchProfile$2(this, null), continuation);
    }

    public final Object deleteUser(Continuation continuation) {
        return call(new AccountRemoteDataSource$deleteUser$2(this, null), continuation);
    }
}
