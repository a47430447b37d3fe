/*
 * Registers the MonetaryAmount object type, which implements only the Object interface and not
 * Node.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Monetary amount in given currency
 */
public class MonetaryAmount internal constructor() {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(
        name = "MonetaryAmount"
        ).interfaces(listOf(Object.type)).build()
  }
}
