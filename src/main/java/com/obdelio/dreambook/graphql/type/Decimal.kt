package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `Decimal` scalar type represents decimal number with arbitrary precision.
 */
public class Decimal internal constructor() {
  public companion object {
    /**
     * BigDecimal keeps arbitrary precision, where a binary floating-point type would round.
     */
    public val type: CustomScalarType = CustomScalarType(
        name = "Decimal",
        className = "java.math.BigDecimal"
    )
  }
}
