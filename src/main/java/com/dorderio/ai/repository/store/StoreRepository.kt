package com.dorderio.ai.repository.store

import com.android.billingclient.api.Purchase
import com.dorderio.ai.repository.account.ds.PreferencesDataSource
import com.dorderio.ai.repository.store.ds.StoreRemoteDataSource
import com.dorderio.ai.service.api.account.interceptor.TokenExpiredHandler
import com.dorderio.ai.service.billing.BillingClientWrapper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoreRepository @Inject constructor(
    private val dataSource: StoreRemoteDataSource,
    private val accountDataSource: PreferencesDataSource,
    private val billingClientWrapper: BillingClientWrapper,
    private val tokenExpiredHandler: TokenExpiredHandler,
    private val scope: CoroutineScope,
) {

    private var pendingToken: String? = null

    private val processingState = MutableStateFlow(false)

    /**
     * Read-only view of processingState for observers.
     */
    val processing = processingState.asStateFlow()

    val subscriptionProductDetails = billingClientWrapper.subscriptionProductDetails
    val subscriptionPurchases = billingClientWrapper.subscriptionPurchases

    /**
     * Both collectors share this set to skip purchases that were already handed to
     * registerPurchases.
     */
    val registeredPurchases = HashSet<Purchase>()
    val pendingPurchases = HashSet<Purchase>()

    init {
        billingClientWrapper.consumableProductDetails
        billingClientWrapper.consumablePurchases

        // Each collector runs for as long as scope stays active, and each emission is handled in
        // order.
        scope.launch {
            billingClientWrapper.subscriptionPurchases.collect(SubscriptionPurchaseCollector(this@StoreRepository))
        }

        scope.launch {
            billingClientWrapper.consumablePurchases.collect(OneTimePurchaseCollector(this@StoreRepository))
        }

        scope.launch {
            observePendingPurchases(this@StoreRepository)
        }
    }

    suspend fun registerPurchases(purchases: ArrayList<Purchase>, isOneTimeProduct: Boolean): Result<Unit> {
        // Purchases are marked as registered before the remote work starts. A repeated emission
        // during the call is then filtered out.
        processingState.value = true
        registeredPurchases.addAll(purchases)
        // Runs in scope's context while the caller waits for the Result.
        return withContext(scope.coroutineContext) {
            registerPurchasesBlock(this@StoreRepository, purchases, isOneTimeProduct)
        }
    }

    suspend fun registerSubscription(
        purchaseToken: String,
        deviceId: String,
        productId: String,
        planId: String,
        offerToken: String,
        packageName: String,
        orderId: String
    ) =
        scope.async {
            registerSubscriptionBlock(
                this@StoreRepository,
                purchaseToken,
                deviceId,
                productId,
                planId,
                offerToken,
                packageName,
                orderId,
            )

        }.await()

    suspend fun ackSubscription(purchase: Purchase) =
        scope.async {
            ackSubscriptionBlock(
                purchase,
                this@StoreRepository,
            )

        }.await()

    suspend fun registerConsumableProductPurchase(
        deviceId: String,
        purchaseToken: String,
        productId: String
    ) =
        scope.async {
            registerConsumableBlock(
                this@StoreRepository,
                deviceId,
                purchaseToken,
                productId,
            )
        }.await()

    suspend fun consumeAndAck(purchase: Purchase) =
        scope.async {
            consumeAndAckBlock(
                purchase,
                this@StoreRepository,
            )
        }.await()


}
