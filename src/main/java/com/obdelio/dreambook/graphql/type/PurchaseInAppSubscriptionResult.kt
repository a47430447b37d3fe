/*
 * Declares the PurchaseInAppSubscriptionResult union, whose possible types are the payment gateway
 * error, the success result and UnspecifiedError.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.UnionType

class PurchaseInAppSubscriptionResult {
  companion object {
    val type: UnionType = UnionType("PurchaseInAppSubscriptionResult", PurchaseInAppSubscriptionErrorDueToPaymentGatewayError.type, PurchaseInAppSubscriptionSuccessResult.type, UnspecifiedError.type)
  }
}
