package com.dorderio.ai.repository.generation.ds

import com.dorderio.ai.service.api.generation.ImageService
import com.dorderio.ai.service.api.generation.model.ImageGenerationRequest
import javax.inject.Inject

class ImageGenerationRemoteDataSource @Inject constructor(private val imageService: ImageService) {

    /**
     * ImageGenerationRequest takes its arguments by position, so prompt, artStyleId and deviceId
     * must stay in this order.
     */
    suspend fun generateImage(deviceId: String, prompt: String, artStyleId: String) =
        imageService.generateImage(
            ImageGenerationRequest(
                prompt,
                artStyleId,
                deviceId,
            )
        )
}
