/*
 * Pairs a purchase status with the id of the subscription it concerns.
 */
package com.obdelio.dreambook.core.models

data class InAppSubscriptionPurchase(
    val status: PurchaseStatus,
    val subscriptionId: String
)
