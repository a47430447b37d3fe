package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `Float` scalar type represents signed double-precision fractional
 * values as specified by IEEE 754.
 */
public class GraphQLFloat internal constructor() {
  public companion object {
    /**
     * The Kotlin type chosen for values of this scalar is kotlin.Double.
     */
    public val type: CustomScalarType = CustomScalarType(
        name = "Float",
        className = "kotlin.Double"
    )
  }
}
