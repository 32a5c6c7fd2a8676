/*
 * Retrofit endpoints for the account, written as Kotlin suspend functions through the trailing
 * Continuation. Both profile fetches hit user/profile, and the anonymous one adds the given id as
 * query parameter id. deleteUser sends DELETE to user and expects a NoResult body.
 */
package com.dorderio.ai.service.api.account;

import com.dorderio.ai.service.api.account.model.ProfileResponse;

import kotlin.coroutines.Continuation;

import network.NoResult;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AccountService {
    @GET("user/profile")
    Object fetchProfile(Continuation<? super Response<ProfileResponse>> continuation);

    @GET("user/profile")
    Object fetchAnonProfile(@Query("id") String userId, Continuation<? super Response<ProfileResponse>> continuation);

    @DELETE("user")
    Object deleteUser(Continuation<? super Response<NoResult>> continuation);
}
