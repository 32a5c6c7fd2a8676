/*
 * Sends a consumable purchase's product, order id, token and device id to the store service for
 * validation and returns the service's result.
 */
package com.dorderio.ai.repository.store.ds

import com.dorderio.ai.service.api.store.StoreService
import com.dorderio.ai.service.api.store.model.PurchaseValidationRequest

suspend fun registerConsumablePurchase(
    storeService: StoreService,
    product: String,
    orderId: String,
    token: String,
    deviceId: String,
) = storeService.validateConsumablePurchase(PurchaseValidationRequest(product, orderId, token, deviceId))
