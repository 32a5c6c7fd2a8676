/*
 * Retrofit suspend endpoints for signing in, registering and account recovery. Each sends its
 * request object as the POST body and returns the raw Response, so callers can inspect the status
 * as well as the body.
 */
package com.dorderio.ai.service.api.account;

import com.dorderio.ai.service.api.account.model.AccountResponse;
import com.dorderio.ai.service.api.account.model.EmailRequest;
import com.dorderio.ai.service.api.account.model.SignInRequest;
import com.dorderio.ai.service.api.account.model.SignUpRequest;
import com.dorderio.ai.service.api.account.model.SocialSignInRequest;

import kotlin.coroutines.Continuation;

import network.NoResult;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthService {
    @POST("user/login")
    Object login(@Body SignInRequest userRequest, Continuation<? super Response<AccountResponse>> continuation);

    @POST("user/register")
    Object register(@Body SignUpRequest userRequest, Continuation<? super Response<AccountResponse>> continuation);

    /**
     * Shares user/login with login; the two differ only in the body they send, a
     * SocialSignInRequest instead of a SignInRequest.
     */
    @POST("user/login")
    Object socialLoginOrRegister(@Body SocialSignInRequest socialSignInRequest, Continuation<? super Response<AccountResponse>> continuation);

    /**
     * The body type is NoResult, so the answer is carried by the Response itself, such as its
     * status code.
     */
    @POST("user/email")
    Object userExist(@Body EmailRequest email, Continuation<? super Response<NoResult>> continuation);

    @POST("user/reset-password")
    Object resetPassword(@Body EmailRequest email, Continuation<? super Response<NoResult>> continuation);
}
