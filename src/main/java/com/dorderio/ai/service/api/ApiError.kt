/*
 * Pairs an integer code and a message with a retryable flag; compared by value as a data class.
 */
package com.dorderio.ai.service.api

data class ApiError(
    val code: Int,
    val message: String,
    val retryable: Boolean
)
