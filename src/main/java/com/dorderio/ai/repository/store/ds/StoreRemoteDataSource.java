package com.dorderio.ai.repository.store.ds;

import com.dorderio.ai.service.api.RemoteDataSource;
import com.dorderio.ai.service.api.store.StoreService;

import kotlin.coroutines.Continuation;

import u2.d;

/**
 * Remote data source for store operations.
 */
public final class StoreRemoteDataSource extends RemoteDataSource {

    public final StoreService storeService;

    public StoreRemoteDataSource(StoreService storeService, d dispatcher) {
        super(dispatcher);
        i1.d.r(storeService, "storeService");
        this.storeService = storeService;
    }

    /**
     * Consumable and subscription purchases are registered by separate calls taking four and seven
     * strings. Both pass them in order, followed by this.
     */
    public final Object registerConsumablePurchase(String str, String str2, String str3, String str4, Continuation continuation) {
        return call(new StoreRemoteDataSource$registerConsumablePurchase$2(str, str2, str3, str4, this, null), continuation);
    }

    public final Object registerSubscriptionPurchase(String str, String str2, String str3, String str4, String str5, String str6, String str7, Continuation continuation) {
        return call(new StoreRemoteDataSource$registerSubscriptionPurchase$2(str, str2, str3, str4, str5, str6, str7, this, null), continuation);
    }
}
