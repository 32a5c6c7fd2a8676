/*
 * Retrofit interface for purchase endpoints, each a suspending call that returns the raw Response
 * so callers can check the HTTP status. subscribe POSTs a SubscribeRequest and unsubscribe sends a
 * DELETE, both to subscription paths and both answering with a ProfileResponse.
 * validateConsumablePurchase POSTs a PurchaseValidationRequest to coins/validate.
 */
package com.dorderio.ai.service.api.store;

import com.dorderio.ai.service.api.account.model.ProfileResponse;
import com.dorderio.ai.service.api.store.model.PurchaseValidationRequest;
import com.dorderio.ai.service.api.store.model.PurchaseValidationResponse;
import com.dorderio.ai.service.api.store.model.SubscribeRequest;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;

import retrofit2.Response;

public interface StoreService {

	@POST("subscription/google-play")
	Object subscribe(@Body SubscribeRequest request, Continuation<? super Response<ProfileResponse>> continuation);

	@DELETE("subscription")
	Object unsubscribe(Continuation<? super Response<ProfileResponse>> continuation);

	@POST("coins/validate")
	Object validateConsumablePurchase(@Body PurchaseValidationRequest request, Continuation<? super Response<PurchaseValidationResponse>> continuation);
}
