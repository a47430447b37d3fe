package com.obdelio.dreambook.application.premium

import com.android.billingclient.api.ProductDetails
import java.math.BigDecimal

/**
 * Price of a base plan: its recurring (last) pricing phase, and whether a free phase comes first.
 */
data class SubscriptionInfo(
    val price: BigDecimal,
    val currencyCode: String,
    val hasFreeTrial: Boolean
)

/**
 * Throws when the details are not loaded yet or have no offer for [basePlanId].
 */
fun ProductDetails?.getSubscriptionInfo(basePlanId: String): SubscriptionInfo {
    val offer = checkNotNull(this).subscriptionOfferDetails!!.first { it.basePlanId == basePlanId }
    val phases = offer.pricingPhases.pricingPhaseList
    return SubscriptionInfo(
        price = BigDecimal.valueOf(phases.last().priceAmountMicros, 6),
        currencyCode = phases.last().priceCurrencyCode,
        hasFreeTrial = phases.any { it.priceAmountMicros == 0L }
    )
}
