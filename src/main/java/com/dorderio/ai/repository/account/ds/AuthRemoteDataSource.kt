/*
 * Turns authentication arguments into request models and sends them through AuthService, with
 * every call wrapped in safeApiCall from RemoteDataSource using the dispatcher given at
 * construction. Each method builds one request object and makes one service call, so callers get
 * whatever safeApiCall yields for that call.
 */
package com.dorderio.ai.repository.account.ds

import com.dorderio.ai.service.api.RemoteDataSource
import com.dorderio.ai.service.api.account.AuthService
import com.dorderio.ai.service.api.account.model.EmailRequest
import com.dorderio.ai.service.api.account.model.SignInRequest
import com.dorderio.ai.service.api.account.model.SignUpRequest
import com.dorderio.ai.service.api.account.model.SocialSignInRequest
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Remote data source for authentication operations.
 */
class AuthRemoteDataSource(
    dispatcher: CoroutineDispatcher,
    private val service: AuthService
) : RemoteDataSource(dispatcher) {

    /**
     * EmailRequest is built the same way here and in resetPassword; only the service endpoint
     * differs.
     */
    suspend fun userExist(udid: String, email: String) = safeApiCall {
        service.userExist(
            EmailRequest(udid, email)
        )
    }

    /**
     * SignInRequest receives the password before the email, the reverse of this method's parameter
     * order.
     */
    suspend fun login(udid: String, email: String, password: String) = safeApiCall {
        service.login(
            SignInRequest(udid, password, email)
        )
    }

    /**
     * Only email and name may be null, and they are forwarded unchanged, like every other
     * argument.
     */
    suspend fun socialLoginOrRegister(
        udid: String,
        authType: String,
        authToken: String,
        authId: String,
        email: String?,
        name: String?,
        locale: String
    ) = safeApiCall {
        service.socialLoginOrRegister(
            SocialSignInRequest(udid, authType, authToken, authId, email, name, locale)
        )
    }

    suspend fun resetPassword(udid: String, email: String) = safeApiCall {
        service.resetPassword(
            EmailRequest(udid, email)
        )
    }

    /**
     * When password itself is null, the safe call skips md5, so an empty string is sent as well.
     */
    suspend fun register(
        udid: String,
        name: String,
        email: String,
        password: String?,
        locale: String,
        country: String,
        sendPromo: Boolean
    ) = safeApiCall {
        // SignUpRequest takes udid, name, password, email positionally, not in this method's
        // parameter order; a null from md5 is sent as an empty string.
        service.register(
            SignUpRequest(
                udid,
                name,
                password?.md5() ?: "",
                email,
                locale,
                country,
                sendPromo
            )
        )
    }
}
