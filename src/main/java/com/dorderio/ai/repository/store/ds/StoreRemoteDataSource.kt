/*
 * Passes store purchase registrations to the service, each inside the base class's call, which is
 * built with the dispatcher given here. A consumable purchase carries four strings and a
 * subscription purchase seven.
 */
package com.dorderio.ai.repository.store.ds

import com.dorderio.ai.service.api.RemoteDataSource
import com.dorderio.ai.service.api.store.StoreService
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Remote data source for store operations.
 */
class StoreRemoteDataSource(
    private val storeService: StoreService,
    dispatcher: CoroutineDispatcher
) : RemoteDataSource(dispatcher) {

    /**
     * Consumable and subscription purchases are registered by separate calls taking four and seven
     * strings. Both pass them in order, followed by this.
     */
    suspend fun registerConsumablePurchase(product: String, orderId: String, purchaseToken: String, deviceId: String) =
        call { registerConsumablePurchase(storeService, product, orderId, purchaseToken, deviceId) }

    suspend fun registerSubscriptionPurchase(
        product: String, purchaseToken: String, orderId: String, packageName: String,
        currencyCode: String, fullPrice: String, introductoryPrice: String,
    ) = call {
        // The top-level function takes orderId before product, the reverse of this method's
        // parameter order, so the two are swapped here on purpose.
        registerSubscriptionPurchase(
            storeService, orderId, product, purchaseToken, packageName, currencyCode, fullPrice, introductoryPrice
        )
    }
}
