/*
 * Adds a User-Agent header to every request and, when stored credentials exist, a Basic
 * Authorization header. At construction, a coroutine in the given scope collects the account flow
 * and stores the encoded header in a state flow. intercept only reads the latest value and never
 * waits on storage. Before the first account arrives, or when username or password is null or
 * empty, requests go without Authorization.
 */
package com.dorderio.ai.service.api.account.interceptor

import com.dorderio.ai.common.AppConstants
import com.dorderio.ai.repository.account.ds.PreferencesDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import okio.ByteString.Companion.toByteString

class AuthHeaderInterceptor(
    externalScope: CoroutineScope,
    private val preferencesDataSource: PreferencesDataSource
) : Interceptor {

    companion object {
        private const val USER_AGENT_HEADER = "User-Agent"
        private const val AUTH_HEADER = "Authorization"
    }

    /**
     * Empty means no credentials, so no Authorization header is sent. This holds until the first
     * emission from accountFlow.
     */
    private val authHeader = MutableStateFlow("")

    init {
        externalScope.launch {
            preferencesDataSource.accountFlow.collect { account ->
                authHeader.value = if (!account.username.isNullOrEmpty() && !account.password.isNullOrEmpty()) {
                    // Example: username a and password b give a:b, encoded as ISO-8859-1 bytes and
                    // then Base64, so the header is Basic YTpi.
                    val auth = "${account.username}:${account.password}"
                    "Basic ${auth.toByteArray(Charsets.ISO_8859_1).toByteString().base64()}"
                } else ""
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val newHeaders = original.headers.newBuilder()
        // add appends rather than replaces, so a User-Agent already on the request is kept
        // alongside this one.
        newHeaders.add(USER_AGENT_HEADER, AppConstants.userAgent)
        if (authHeader.value.isNotEmpty()) {
            newHeaders.add(AUTH_HEADER, authHeader.value)
        }

        val requestWithUserAgent = original.newBuilder()
            .headers(newHeaders.build())
            .build()
        return chain.proceed(requestWithUserAgent)
    }

}
