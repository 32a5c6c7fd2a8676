package com.dorderio.ai.repository.generation

import com.dorderio.ai.repository.generation.ds.ImageGenerationRemoteDataSource
import javax.inject.Inject

/**
 * Thin pass-through that hands generation requests straight to the remote data source.
 */
class ImageGenerationRepository @Inject constructor(
    private val dataSource: ImageGenerationRemoteDataSource,
) {

    suspend fun generateImage(deviceId: String, prompt: String, artStyleId: String) =
        dataSource.generateImage(deviceId, prompt, artStyleId)
}
