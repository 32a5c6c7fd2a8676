/*
 * Passes an image generation request to the remote data source inside the token-expiry handler,
 * which receives the call as a lambda; this method returns whatever that handler returns.
 */
package com.dorderio.ai.repository.generation

import com.dorderio.ai.repository.generation.ds.ImageGenerationRemoteDataSource
import com.dorderio.ai.service.api.account.interceptor.TokenExpiredHandler
import javax.inject.Inject

class ImageGenerationRepository @Inject constructor(
    private val dataSource: ImageGenerationRemoteDataSource,
    private val tokenExpiredHandler: TokenExpiredHandler,
) {

    suspend fun generateImage(deviceId: String, text: String, artStyleId: String?) =
        tokenExpiredHandler { dataSource.generateImage(deviceId, text, artStyleId) }
}
