package com.dorderio.ai.service.api

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response

abstract class RemoteDataSource(
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Runs execute on ioDispatcher. Anything thrown becomes CallException; an error body that is
     * not JSON or lacks "message" gives CallError with a null message.
     */
    suspend fun <T : Any> call(
        execute: suspend () -> Response<T>
    ): CallResult<T> = withContext(ioDispatcher) {
        return@withContext try {
            val response = execute()
            val body = response.body()
            // A successful response with a null body is reported as CallError, not CallSuccess.
            if (response.isSuccessful && body != null) {
                CallSuccess(body)
            } else {
                val code = response.raw().code
                // Codes from 400 up have their error body read for a message; other failures
                // carry a null message.
                val errorMessage = if (code >= HTTP_REQUEST_ERROR_CODE && response.errorBody() != null) {
                    val content = response.errorBody()!!.string()
                    runCatching { JSONObject(content).getString("message") }.getOrNull()
                } else {
                    null
                }
                CallError(code, errorMessage)
            }
        } catch (throwable: Throwable) {
            return@withContext CallException(throwable)
        }
    }

    /** The name the data sources call call by. */
    protected suspend fun <T : Any> safeApiCall(execute: suspend () -> Response<T>) = call(execute)

    private companion object {
        private const val HTTP_REQUEST_ERROR_CODE = 400
    }

}
