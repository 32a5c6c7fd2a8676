package com.dorderio.ai.service.api.store

import com.dorderio.ai.service.api.account.model.ProfileResponse
import com.dorderio.ai.service.api.store.model.PurchaseValidationRequest
import com.dorderio.ai.service.api.store.model.PurchaseValidationResponse
import com.dorderio.ai.service.api.store.model.SubscribeRequest

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST

import retrofit2.Response

interface StoreService {

	/**
	 * Subscribe and unsubscribe both reply with a ProfileResponse, so either call yields the
	 * account profile.
	 */
	@POST("subscription/google-play")
	suspend fun subscribe(@Body request: SubscribeRequest): Response<ProfileResponse>

	@DELETE("subscription")
	suspend fun unsubscribe(): Response<ProfileResponse>

	/**
	 * Consumable purchases use their own endpoint and reply type, separate from subscriptions.
	 */
	@POST("coins/validate")
	suspend fun validateConsumablePurchase(@Body request: PurchaseValidationRequest): Response<PurchaseValidationResponse>
}
