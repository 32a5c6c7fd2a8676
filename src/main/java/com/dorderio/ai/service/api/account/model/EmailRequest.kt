package com.dorderio.ai.service.api.account.model

/**
 * Body of user/email and user/reset-password: the device id and the email asked about.
 */
data class EmailRequest(
    val udid: String,
    val email: String
)
