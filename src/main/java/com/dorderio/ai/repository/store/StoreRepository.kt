/*
 * Registers Play Billing purchases with the backend, then consumes or acknowledges them. Two
 * collectors started in init watch the billing wrapper's subscription and one-time purchase flows
 * and call registerPurchases. That call marks the purchases as registered, raises the processing
 * flag and runs registerPurchasesBlock in the injected scope. The block sends each product of each
 * purchase to the remote data source and stores the returned credits or pro state in preferences.
 * Only when no product failed does it consume or acknowledge the purchase, and the purchase then
 * leaves registeredPurchases so that a later emission can pick it up again.
 */
package com.dorderio.ai.repository.store

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.dorderio.ai.repository.account.ds.PreferencesDataSource
import com.dorderio.ai.repository.store.ds.StoreRemoteDataSource
import com.dorderio.ai.service.api.CallError
import com.dorderio.ai.service.api.CallException
import com.dorderio.ai.service.api.CallSuccess
import com.dorderio.ai.service.api.account.interceptor.TokenExpiredHandler
import com.dorderio.ai.service.billing.BillingClientWrapper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Registration, acknowledgement and consumption all run in the injected scope, so they are not
 * tied to the coroutine of whoever calls in.
 */
class StoreRepository @Inject constructor(
    ds: StoreRemoteDataSource,
    pref: PreferencesDataSource,
    private val billingClientWrapper: BillingClientWrapper,
    private val tokenExpiredHandler: TokenExpiredHandler,
    private val scope: CoroutineScope,
) {
    private val dataSource = ds
    private val accountDataSource = pref

    /** The Play Billing wrapper, for launching a purchase flow. */
    val billingClient: BillingClientWrapper get() = billingClientWrapper

    /** The device id of the account, sent with each consumable registration. */
    private var pendingToken: String? = null

    /** Whether the account is anonymous, as StateCollector passes it on. */
    @JvmField
    var isAnonymousMode = false

    /**
     * True from the start of registerPurchases until registerPurchasesBlock finishes or throws;
     * both of those paths reset it to false.
     */
    private val processingState = MutableStateFlow(false)

    val processing = processingState.asStateFlow()

    val subscriptionProductDetails = billingClientWrapper.subscriptionProductDetails
    val subscriptionPurchases = billingClientWrapper.subscriptionPurchases

    /**
     * Purchases handed to registerPurchases whose registration has not finished; both collectors
     * skip any purchase in this set, so a flow re-emission during registration does not send it
     * again.
     */
    val registeredPurchases = HashSet<Purchase>()
    /**
     * Purchases whose acknowledge or consume call is in flight; a second call for the same
     * purchase returns success without calling billing again.
     */
    val pendingPurchases = HashSet<Purchase>()

    init {
        billingClientWrapper.consumableProductDetails
        billingClientWrapper.consumablePurchases

        // Each collector runs for as long as scope lives; the third coroutine keeps pendingToken
        // in step with the stored account.
        scope.launch {
            billingClientWrapper.subscriptionPurchases.collect(SubscriptionPurchaseCollector(this@StoreRepository))
        }

        scope.launch {
            billingClientWrapper.consumablePurchases.collect(OneTimePurchaseCollector(this@StoreRepository))
        }

        scope.launch {
            accountDataSource.accountFlow.collect { pendingToken = it.deviceId }
        }
    }

    suspend fun registerPurchases(purchases: ArrayList<Purchase>, isOneTimeProduct: Boolean): Result<Unit> {
        processingState.value = true
        // These are added before the switch into scope, so the collectors already treat them as
        // taken.
        registeredPurchases.addAll(purchases)
        // Runs in scope's context; registerPurchasesBlock then moves the work to Dispatchers.IO.
        return withContext(scope.coroutineContext) {
            registerPurchasesBlock(this@StoreRepository, purchases, isOneTimeProduct)
        }
    }

    suspend fun ackSubscription(purchase: Purchase) =
        scope.async {
            ackSubscriptionBlock(
                purchase,
                this@StoreRepository,
            )

        }.await()

    suspend fun consumeAndAck(purchase: Purchase) =
        scope.async {
            consumeAndAckBlock(
                purchase,
                this@StoreRepository,
            )
        }.await()

    // The blocks below run in scope (see the callers above); repository is this repository.

    private suspend fun ackSubscriptionBlock(
        purchase: Purchase,
        repository: StoreRepository,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // A purchase that is already acknowledged, or that has a call in flight, is reported
            // as a success with no billing call.
            if (purchase.isAcknowledged || purchase in pendingPurchases) {
                Result.success(Unit)
            } else {
                pendingPurchases.add(purchase)

                val response = billingClient.ackSubscription(
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                )
                pendingPurchases.remove(purchase)

                // Zero is the Play Billing OK response code; any other code becomes a failure.
                if (response.responseCode == 0) {
                    Result.success(Unit)
                } else {
                    Result.failure(Throwable("Ack error"))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private suspend fun consumeAndAckBlock(
        purchase: Purchase,
        repository: StoreRepository,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // This is the same guard as for subscriptions: acknowledged or in-flight purchases
            // succeed at once.
            if (purchase.isAcknowledged || purchase in pendingPurchases) {
                Result.success(Unit)
            } else {
                pendingPurchases.add(purchase)

                val response = billingClient.consumePurchase(
                    ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                )
                pendingPurchases.remove(purchase)

                // consumePurchase returns a result holder, so the code is read from its
                // billingResult; zero means OK.
                if (response.billingResult.responseCode == 0) {
                    Result.success(Unit)
                } else {
                    Result.failure(Throwable("Consumation error"))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private suspend fun registerConsumableProductPurchase(
        product: String,
        purchaseToken: String,
        orderId: String
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // The device id comes from pendingToken, which the account collector in init sets;
            // while it is still null, orEmpty is sent in its place.
            val response = tokenExpiredHandler {
                dataSource.registerConsumablePurchase(
                    product = product,
                    orderId = orderId,
                    purchaseToken = purchaseToken,
                    deviceId = pendingToken.orEmpty()
                )
            }
            when (response) {
                is CallSuccess -> {
                    // Stored credits change only when the server response carries a credit count.
                    response.data.credits?.let {
                        accountDataSource.updateCredits(it.toLong())
                    }
                    Result.success(Unit)
                }
                is CallError -> Result.failure(Throwable(response.message ?: "Something went wrong"))
                is CallException -> Result.failure(response.e)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private suspend fun registerSubscription(
        product: String,
        purchaseToken: String,
        orderId: String,
        packageName: String,
        currencyCode: String,
        fullPrice: String,
        introductoryPrice: String,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val response = tokenExpiredHandler {
                dataSource.registerSubscriptionPurchase(
                    product = product,
                    purchaseToken = purchaseToken,
                    orderId = orderId,
                    packageName = packageName,
                    currencyCode = currencyCode,
                    fullPrice = fullPrice,
                    introductoryPrice = introductoryPrice
                )
            }
            when (response) {
                is CallSuccess -> {
                    // The pro flag and the credits are both taken from the server response.
                    accountDataSource.updateBalance(
                        isPro = response.data.hasProSubscription,
                        credits = response.data.credits
                    )
                    Result.success(Unit)
                }
                is CallError -> Result.failure(Throwable(response.message ?: "Something went wrong"))
                is CallException -> Result.failure(response.e)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private suspend fun registerPurchasesBlock(
        repository: StoreRepository,
        purchaseList: List<Purchase>,
        consumable: Boolean
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            for (purchase in purchaseList) {
                val purchaseToken = purchase.purchaseToken
                // A purchase with no order id is skipped, and nothing is registered, consumed or
                // acknowledged for it.
                val orderId = purchase.orderId ?: continue

                AppLogger.error("Registering order $orderId")

                // This is set when any product of the purchase fails to register; a single failure
                // blocks consuming or acknowledging the whole purchase.
                var purchaseFailed = false
                for (product in purchase.products) {
                    AppLogger.error("Registering products $product")
                    if (consumable) {
                        registerConsumableProductPurchase(
                            product = product,
                            orderId = orderId,
                            purchaseToken = purchaseToken
                        ).onFailure { purchaseFailed = true }
                    } else {
                        // The price is taken from the last pricing phase of the first offer in the
                        // matching product details; for example, 4_990_000 micros becomes "4.99".
                        // If no details, offer or phase is found, registerSubscription is not
                        // called and purchaseFailed stays false.
                        billingClient.subscriptionProductDetails.value.find {
                            it.productId == product
                        }?.let {
                            // pricing phase of the subscription product
                            it.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()
                        }?.let {
                            registerSubscription(
                                product = product,
                                orderId = orderId,
                                purchaseToken = purchaseToken,
                                packageName = purchase.packageName,
                                currencyCode = it.priceCurrencyCode,
                                fullPrice = (it.priceAmountMicros / 1_000_000.0).toString(),
                                introductoryPrice = "0.0"
                            ).onFailure { purchaseFailed = true }
                        }
                    }
                }
                // The purchase is consumed or acknowledged only when no product registration
                // failed; the Result of that call is not checked here.
                if (!purchaseFailed) {
                    if (consumable) {
                        consumeAndAck(purchase)
                    } else {
                        ackSubscription(purchase)
                    }
                }
                // Removing the purchase lets a later emission pick it up again if it is still
                // unacknowledged.
                registeredPurchases.remove(purchase)
            }
            processingState.value = false
            Result.success(Unit)

        } catch (e: Exception) {
            // On an exception, every purchase in the list is released and the processing flag is
            // cleared, so the same purchases can be retried.
            registeredPurchases.removeAll(purchaseList.toSet())
            processingState.value = false
            Result.failure(e)
        }
    }
}
