/*
 * A subscription offer with its id, BigDecimal price, currency code and name.
 */
package com.obdelio.dreambook.core.models

import java.math.BigDecimal

data class InAppSubscription(
    val id: String,
    val price: BigDecimal,
    val currencyCode: String,
    val subscriptionName: String,
)
