/*
 * Builds an image generation request and sends it through the image service inside the call
 * wrapper inherited from RemoteDataSource, which is built with the injected dispatcher.
 */
package com.dorderio.ai.repository.generation.ds

import com.dorderio.ai.service.api.RemoteDataSource
import com.dorderio.ai.service.api.generation.ImageService
import com.dorderio.ai.service.api.generation.model.ImageGenerationRequest
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Remote data source for image generation operations.
 */
class ImageGenerationRemoteDataSource @Inject constructor(
    private val imageService: ImageService,
    dispatcher: CoroutineDispatcher
) : RemoteDataSource(dispatcher) {

    suspend fun generateImage(deviceId: String, prompt: String, artStyleId: String?) = call {
        // The request constructor is positional (prompt, style, device id), which is not this
        // method's parameter order, so keep the two aligned when either changes.
        imageService.generateImage(
            ImageGenerationRequest(
                prompt,
                artStyleId,
                deviceId,
            )
        )
    }
}
