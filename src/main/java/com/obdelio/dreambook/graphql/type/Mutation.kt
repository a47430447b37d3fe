/*
 * Registers the root Mutation object type by name, with no interfaces.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.ObjectType

public class Mutation internal constructor() {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(
        name = "Mutation"
    ).build()
  }
}
