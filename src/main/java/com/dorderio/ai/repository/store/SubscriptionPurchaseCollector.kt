/*
 * Receives each list of subscription purchases emitted by the billing wrapper and hands the
 * purchased, unacknowledged ones that are not already being registered to the store repository, to
 * be registered as subscriptions.
 */
package com.dorderio.ai.repository.store

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionPurchaseCollector(private val storeRepository: StoreRepository) :
    FlowCollector<List<Purchase>> {

    private suspend fun collectSubscriptionPurchases(purchases: List<Purchase>) {

        log("Collected subscription purchases...")

        val unacknowledgedPurchases = mutableListOf<Purchase>()

        purchases.forEach {
            if (it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged && !storeRepository.registeredPurchases.contains(
                    it
                )
            ) {
                unacknowledgedPurchases.add(it)
            }
        }

        // This call is made even for an empty list; registerPurchases then sets and clears the
        // processing flag without registering anything.
        storeRepository.registerPurchases(ArrayList(unacknowledgedPurchases), false)
    }

    override suspend fun emit(value: List<Purchase>) {
        collectSubscriptionPurchases(value)
    }
}
