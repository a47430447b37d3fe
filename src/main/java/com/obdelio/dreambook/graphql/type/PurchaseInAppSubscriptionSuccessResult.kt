/*
 * Holds Apollo schema metadata for PurchaseInAppSubscriptionSuccessResult, an object type
 * implementing only Object and listed in PurchaseInAppSubscriptionResult.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class PurchaseInAppSubscriptionSuccessResult {
  companion object {
    val type: ObjectType = ObjectType.Builder("PurchaseInAppSubscriptionSuccessResult").
    interfaces(
            listOf(
                    Object.type
            )
    ).
            build()
  }
}
