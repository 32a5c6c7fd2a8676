package com.dorderio.ai.service.api.account.model

/**
 * Body of user/login with email and password; the password is the hash the caller made.
 */
data class SignInRequest(
    val udid: String,
    val password: String,
    val email: String,
    val platform: String = "android"
)
