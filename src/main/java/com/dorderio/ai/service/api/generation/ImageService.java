/*
 * Retrofit interface with one suspending call that POSTs an ImageGenerationRequest body to
 * ai/image/generate and yields the raw Response wrapping an ImageGenerationResponse.
 */
package com.dorderio.ai.service.api.generation;

import com.dorderio.ai.service.api.generation.model.ImageGenerationRequest;
import com.dorderio.ai.service.api.generation.model.ImageGenerationResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Response;

public interface ImageService {

	@POST("ai/image/generate")
	Object generateImage(@Body ImageGenerationRequest request, Continuation<? super Response<ImageGenerationResponse>> continuation);
}
