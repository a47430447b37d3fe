/*
 * Declares the Node interface type by name; InAppSubscription and InAppSubscriptionPurchase list
 * it among their interfaces.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Entity with unique id
 */
public class Node internal constructor() {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(
        name = "Node"
    ).build()
  }
}
