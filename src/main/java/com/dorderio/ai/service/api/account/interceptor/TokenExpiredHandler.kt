/*
 * Wraps a call so that a 403 result triggers one silent re-login with the remembered device id,
 * email and password. If that login succeeds, the call runs once more and its second result is
 * returned as is, even if it is another 403. Any other result passes straight through unchanged.
 */
package com.dorderio.ai.service.api.account.interceptor

import com.dorderio.ai.repository.account.AccountRepository
import com.dorderio.ai.service.api.CallError
import com.dorderio.ai.service.api.CallResult
import com.dorderio.ai.service.api.CallSuccess

class TokenExpiredHandler (
    private val accountRepository: AccountRepository
) {

    private suspend fun logout() {
        accountRepository.logout()
    }

    suspend operator fun <R> invoke(
        execute: suspend () -> CallResult<R>
    ): CallResult<R> {
        val result = execute()
        // A 403 response means the session has expired: try a silent login, else log out
        if (result is CallError && result.code == 403) {
            val localDataSource = accountRepository.localDataSource
            val silentAuth = localDataSource.getSilentAuthData()
            // Needs rememberMe set and both email and password non-blank; otherwise the user is
            // logged out without a login attempt.
            if (silentAuth.rememberMe &&
                silentAuth.email?.isNotBlank() == true &&
                silentAuth.password?.isNotBlank() == true) {
                val silentLoginResult = accountRepository.login(
                    deviceId = silentAuth.deviceId,
                    email = silentAuth.email.orEmpty(),
                    password = silentAuth.password,
                    rememberMe = true
                )
                return if (silentLoginResult is CallSuccess) {
                    execute()
                } else {
                    logout()
                    // Returns the original 403 rather than the failed login's result.
                    result
                }
            } else {
                logout()
                return result
            }
        } else {
            return result
        }
    }

}
