/*
 * Holds the single value, a subscription id, that the pending-purchase destination receives.
 */
package com.obdelio.dreambook.ui.destinations.premium.pendingStatusPurchase

data class PendingStatusPurchaseNavArgs(val subscriptionId: String)
