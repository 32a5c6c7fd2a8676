package com.dorderio.ai.service.api.account

import com.dorderio.ai.service.api.account.model.AccountResponse
import com.dorderio.ai.service.api.account.model.EmailRequest
import com.dorderio.ai.service.api.account.model.SignInRequest
import com.dorderio.ai.service.api.account.model.SignUpRequest
import com.dorderio.ai.service.api.account.model.SocialSignInRequest

import network.NoResult

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Suspend Retrofit methods returning raw Responses; failures arrive as status codes, not
 * exceptions.
 */
interface AuthService {
    @POST("user/login")
    suspend fun login(@Body userRequest: SignInRequest): Response<AccountResponse>

    @POST("user/register")
    suspend fun register(@Body userRequest: SignUpRequest): Response<AccountResponse>

    /**
     * Shares the user/login path with login; only the request body type differs.
     */
    @POST("user/login")
    suspend fun socialLoginOrRegister(@Body socialSignInRequest: SocialSignInRequest): Response<AccountResponse>

    /**
     * Returns no body; whether the email exists has to be read from the response status.
     */
    @POST("user/email")
    suspend fun userExist(@Body email: EmailRequest): Response<NoResult>

    @POST("user/reset-password")
    suspend fun resetPassword(@Body email: EmailRequest): Response<NoResult>
}
