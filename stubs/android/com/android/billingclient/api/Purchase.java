/*
 * Stand-in for the Play Billing client's Purchase (library not served here; see BillingClient).
 * Nothing outside tests creates one: the stand-in client owns none unless a test sets
 * BillingClient.testPurchases.
 */
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {}
    }

    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    volatile boolean acknowledged;

    public Purchase(List<String> products, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.products = products;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
