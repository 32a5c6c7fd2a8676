/*
 * Registers a subscription purchase by packing its order, subscription, token, package and price
 * fields, in that order, into one subscribe request and returning the store service's response.
 */
package com.dorderio.ai.repository.store.ds

import com.dorderio.ai.service.api.store.StoreService
import com.dorderio.ai.service.api.store.model.SubscribeRequest

suspend fun registerSubscriptionPurchase(
    storeService: StoreService,
    orderId: String,
    subscriptionId: String,
    purchaseToken: String,
    packageName: String,
    currency: String,
    fullPrice: String,
    introductoryPrice: String,
) = storeService.subscribe(
    SubscribeRequest(
        orderId,
        subscriptionId,
        purchaseToken,
        packageName,
        currency,
        fullPrice,
        introductoryPrice
    )
)
