package com.dorderio.ai.service.api.account

import com.dorderio.ai.service.api.account.model.ProfileResponse

import network.NoResult

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Suspend Retrofit methods returning the raw Response, so HTTP error statuses are not thrown and
 * callers must check them.
 */
interface AccountService {
    /**
     * Same path as fetchAnonProfile but without the id query parameter.
     */
    @GET("user/profile")
    suspend fun fetchProfile(): Response<ProfileResponse>

    /**
     * Identifies the user only through the id query parameter.
     */
    @GET("user/profile")
    suspend fun fetchAnonProfile(@Query("id") userId: String): Response<ProfileResponse>

    @DELETE("user")
    suspend fun deleteUser(): Response<NoResult>
}
