package com.dorderio.ai.feature.account.vm;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    /**
     * All three outcomes pass through here, so this callback is always unregistered from the login
     * manager before the Result is handed on.
     */
    public final void deliverResult(Object result) {
        loginManager.unregisterCallback(callbackManager);
        // On success this wraps the LoginResult itself, while failures arrive already boxed by
        // createFailure, so the receiver sees a failed Result.
        Result wrapped = new Result<>(result);
        this_LoginCallback.invoke(wrapped);
    }

    public void onCancel() {
        // A cancel is reported as a failure carrying an Exception with message "Canceled".
        deliverResult(ResultKt.createFailure(new Exception("Canceled")));
    }

    public void onError(FacebookException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        deliverResult(ResultKt.createFailure(error));
    }

    public void onSuccess(LoginResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        deliverResult(result);
    }

    public final LoginManager loginManager;
    public final CallbackManager callbackManager;
    public final Function1 this_LoginCallback;

    public FacebookLoginCallback(LoginManager loginManager, CallbackManager callbackManager, Function1 this_LoginCallback) {
        this.loginManager = loginManager;
        this.callbackManager = callbackManager;
        this.this_LoginCallback = this_LoginCallback;
    }
}
