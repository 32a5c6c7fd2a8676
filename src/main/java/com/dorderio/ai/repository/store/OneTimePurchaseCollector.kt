/*
 * Receives each list of one-time purchases emitted by the billing wrapper and hands the new ones
 * to the store repository, to be registered as consumables.
 */
package com.dorderio.ai.repository.store

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

class OneTimePurchaseCollector(private val storeRepository: StoreRepository) :
    FlowCollector<List<Purchase>> {


    private suspend fun collectOneTimePurchases(purchases: List<Purchase>) {
        log("Collected one-time product purchases...")

        val unacknowledgedPurchases = mutableListOf<Purchase>()

        purchases.forEach {
            // Only purchased and unacknowledged purchases that are not already being registered
            // pass, so a re-emitted list does not send the same purchase twice.
            if (it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged && !storeRepository.registeredPurchases.contains(
                    it
                )
            ) {
                unacknowledgedPurchases.add(it)
            }
        }

        storeRepository.registerPurchases(ArrayList(unacknowledgedPurchases), true)
    }

    override suspend fun emit(value: List<Purchase>) {
        collectOneTimePurchases(value)
    }
}
