package com.dorderio.ai.repository.account.ds

import com.dorderio.ai.service.api.account.AuthService
import com.dorderio.ai.service.api.account.model.EmailRequest
import com.dorderio.ai.service.api.account.model.SignInRequest
import com.dorderio.ai.service.api.account.model.SignUpRequest
import com.dorderio.ai.service.api.account.model.SocialSignInRequest

class AuthRemoteDataSource(private val service: AuthService) {

    /**
     * userExist and resetPassword send the same EmailRequest built from udid and email.
     */
    suspend fun userExist(udid: String, email: String) = safeApiCall {
        service.userExist(
            EmailRequest(udid, email)
        )
    }

    suspend fun login(udid: String, password: String, email: String) = safeApiCall {
        service.login(
            SignInRequest(udid, password, email)
        )
    }

    suspend fun socialLoginOrRegister(
        udid: String,
        authType: String,
        authToken: String,
        authId: String,
        email: String,
        name: String,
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
     * Password is nullable here, unlike the login path.
     */
    suspend fun register(
        password: String?,
        udid: String,
        name: String,
        email: String,
        locale: String,
        country: String,
        sendPromo: Boolean
    ) = safeApiCall {
        // SignUpRequest takes udid, name, password, email positionally, not in this method's
        // parameter order; a null from j0 is sent as an empty string.
        service.register(
            SignUpRequest(
                udid,
                name,
                kotlin.jvm.internal.g_2.j0(password) ?: "",
                email,
                locale,
                country,
                sendPromo
            )
        )
    }
}
