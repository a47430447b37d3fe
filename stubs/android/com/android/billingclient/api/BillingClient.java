/*
 * Stand-in for the Google Play Billing client (com.android.billingclient:billing), which no
 * registry here serves. It holds only what the app and its BillingClientWrapper call, and plays
 * Google Play for this app: the connection succeeds, product details come from CATALOGUE below,
 * and it answers unpaid: no purchase is owned and a billing flow ends with USER_CANCELED and no
 * purchase. Only test code sets testPurchases to make it answer paid. Every call answers at once
 * on the calling thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    /** Purchases reported as owned and bought. Empty (unpaid); only tests set it. */
    public static volatile List<Purchase> testPurchases = Collections.emptyList();

    /** What Play holds for this app: one subscription with three base plans, prices in RUB. */
    private static final List<ProductDetails> CATALOGUE = Collections.singletonList(
            new ProductDetails("premium", "Premium", ProductType.SUBS, Arrays.asList(
                    ProductDetails.SubscriptionOfferDetails.plan("premium", "month", "P1M", 300_000_000L, "RUB", null),
                    ProductDetails.SubscriptionOfferDetails.plan("premium", "three-months", "P3M", 750_000_000L, "RUB", "P1W"),
                    ProductDetails.SubscriptionOfferDetails.plan("premium", "year", "P1Y", 1_990_000_000L, "RUB", "P1W"))));

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {}
    }

    public static final class ProductType {
        public static final String SUBS = "subs";

        private ProductType() {}
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {}

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases need no setup here: none is ever made. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        if (ready) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                for (ProductDetails details : CATALOGUE) {
                    if (details.getProductId().equals(product.productId) && details.productType.equals(product.productType)) {
                        found.add(details);
                    }
                }
            }
        }
        responseListener.onProductDetailsResponse(result(), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        // Everything sold here is a subscription.
        List<Purchase> owned = ready && ProductType.SUBS.equals(params.productType) ? testPurchases : Collections.<Purchase>emptyList();
        responseListener.onQueryPurchasesResponse(result(), owned);
    }

    /** Shows no payment sheet: the flow ends as cancelled, or with testPurchases when a test set them. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result();
        }
        List<Purchase> bought = testPurchases;
        if (bought.isEmpty()) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "No payment is taken here."), bought);
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), bought);
        }
        return result();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        BillingResult answer = ready
                ? new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase has this token.")
                : result();
        for (Purchase purchase : ready ? testPurchases : Collections.<Purchase>emptyList()) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
                answer = result();
            }
        }
        responseListener.onAcknowledgePurchaseResponse(answer);
    }

    /** OK when connected, else SERVICE_DISCONNECTED. */
    private BillingResult result() {
        return ready
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing client is not connected.");
    }
}
