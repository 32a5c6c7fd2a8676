package com.dorderio.ai.repository.account.ds;

import com.dorderio.ai.service.api.RemoteDataSource;
import com.dorderio.ai.service.api.account.AuthService;

import kotlin.coroutines.Continuation;

import u2.d;

/**
 * Remote data source for authentication operations.
 */
public final class AuthRemoteDataSource extends RemoteDataSource {

    public final AuthService authService;

    public AuthRemoteDataSource(d dispatcher, AuthService authService) {
        super(dispatcher);
        i1.d.r(authService, "authService");
        this.authService = authService;
    }

    /**
     * Every method builds a request block holding this instance and the arguments, then runs it
     * through call.
     */
    public final Object userExist(String str, String str2, Continuation continuation) {
        return call(new AuthRemoteDataSource$userExist$2(this, str, str2, null), continuation);
    }

    public final Object resetPassword(String str, String str2, Continuation continuation) {
        return call(new AuthRemoteDataSource$resetPassword$2(this, str, str2, null), continuation);
    }

    public final Object login(String str, String str2, String str3, Continuation continuation) {
        // str3 goes to the block before str2; keep this mapping if the signature changes.
        return call(new AuthRemoteDataSource$login$2(this, str, str3, str2, null), continuation);
    }

    public final Object register(String str, String str2, String str3, String str4, String str5, String str6, boolean flag, Continuation continuation) {
        // The block gets str4 first, then str, str2, str3, str5, str6 and the flag. Since these
        // are all Strings, a swap here would still compile.
        return call(new AuthRemoteDataSource$register$2(this, str4, str, str2, str3, str5, str6, flag, null), continuation);
    }

    public final Object socialLoginOrRegister(String str, String str2, String str3, String str4, String str5, String str6, String str7, Continuation continuation) {
        return call(new AuthRemoteDataSource$socialLoginOrRegister$2(this, str, str2, str3, str4, str5, str6, str7, null), continuation);
    }
}
