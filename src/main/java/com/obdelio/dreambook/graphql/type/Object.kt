/*
 * Declares the Object interface type; MonetaryAmount and both in-app subscription types list it
 * among their interfaces.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Abstract database entity
 */
public class Object internal constructor() {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(
        name = "Object"
    ).build()
  }
}
