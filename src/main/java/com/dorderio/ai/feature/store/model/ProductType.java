package com.dorderio.ai.feature.store.model;

/**
 * Type of product available for purchase.
 */
public enum ProductType {
    /**
     * Constant order fixes each ordinal; add new kinds after Subscription.
     */
    Consumable,
    Subscription
}
