/*
 * Stand-in for the Play Billing client's ProductDetails (library not served here; see
 * BillingClient, whose catalogue builds these). A subscription lists one offer per base plan;
 * a plan with a free trial starts with a free pricing phase.
 */
package com.android.billingclient.api;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/**
 * getTitle returns the bare name here, whereas Play's title adds the app name in parentheses.
 */
public final class ProductDetails {
    private final String productId;
    private final String name;
    final String productType;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId, String name, String productType, List<SubscriptionOfferDetails> subscriptionOfferDetails) {
        this.productId = productId;
        this.name = name;
        this.productType = productType;
        this.subscriptionOfferDetails = subscriptionOfferDetails;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        private SubscriptionOfferDetails(String basePlanId, String offerToken, PricingPhases pricingPhases) {
            this.basePlanId = basePlanId;
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        /** A base plan billed every billingPeriod; trialPeriod, when not null, is free first. */
        static SubscriptionOfferDetails plan(String productId, String basePlanId, String billingPeriod,
                                             long priceAmountMicros, String currencyCode, String trialPeriod) {
            List<PricingPhase> phases = new ArrayList<>();
            if (trialPeriod != null) {
                phases.add(new PricingPhase(0L, currencyCode, trialPeriod));
            }
            phases.add(new PricingPhase(priceAmountMicros, currencyCode, billingPeriod));
            // The trial and the paid price share one offer whose token is "productId:basePlanId",
            // e.g. "premium:year"; Play lists a trial as its own offer with an opaque token.
            return new SubscriptionOfferDetails(basePlanId, productId + ":" + basePlanId, new PricingPhases(phases));
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        private PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String billingPeriod;

        private PricingPhase(long priceAmountMicros, String priceCurrencyCode, String billingPeriod) {
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.billingPeriod = billingPeriod;
        }

        /** The price in the device's locale, e.g. "RUB 300.00" in en-US. */
        public String getFormattedPrice() {
            // The price is formatted on the device from the micros, so a free trial shows a zero
            // amount rather than Play's "Free".
            NumberFormat format = NumberFormat.getCurrencyInstance();
            format.setCurrency(Currency.getInstance(priceCurrencyCode));
            return format.format(BigDecimal.valueOf(priceAmountMicros, 6));
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        /** ISO 8601 period, e.g. "P1M". */
        public String getBillingPeriod() {
            return billingPeriod;
        }
    }
}
