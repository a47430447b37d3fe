/*
 * Registers the InAppSubscription object type by name and declares that it implements the Node and
 * Object interfaces.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * In-app (packaged application) subscription
 */
public class InAppSubscription internal constructor() {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(
        name = "InAppSubscription"
        ).interfaces(listOf(Node.type, Object.type)).build()
  }
}
