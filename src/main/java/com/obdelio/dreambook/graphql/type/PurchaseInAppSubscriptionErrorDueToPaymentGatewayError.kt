/*
 * Holds Apollo schema metadata for the object type
 * PurchaseInAppSubscriptionErrorDueToPaymentGatewayError, declared to implement Error and Object
 * and listed as a member of PurchaseInAppSubscriptionResult.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class PurchaseInAppSubscriptionErrorDueToPaymentGatewayError {
  companion object {
    val type: ObjectType = ObjectType.Builder("PurchaseInAppSubscriptionErrorDueToPaymentGatewayError").
    interfaces(
            listOf(
                    Error.type,
                    Object.type
            )
    ).
            build()
  }
}
