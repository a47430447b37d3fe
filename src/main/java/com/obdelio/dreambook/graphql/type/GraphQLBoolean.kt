package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `Boolean` scalar type represents `true` or `false`.
 */
public class GraphQLBoolean internal constructor() {
  public companion object {
    /**
     * Values are carried as kotlin.Boolean: true or false.
     */
    public val type: CustomScalarType = CustomScalarType(
        name = "Boolean",
        className = "kotlin.Boolean"
    )
  }
}
