package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Purchase of packaged application subscription for some period
 */
public class InAppSubscriptionPurchase internal constructor() {
  public companion object {
    /**
     * Implements both Node and Object, so it matches selections on either interface.
     */
    public val type: ObjectType = ObjectType.Builder(
        name = "InAppSubscriptionPurchase"
        ).interfaces(listOf(Node.type, Object.type)).build()
  }
}
