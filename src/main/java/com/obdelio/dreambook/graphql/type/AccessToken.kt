package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `AccessToken` scalar type represents an access token.
 */
public class AccessToken internal constructor() {
  public companion object {
    /**
     * Mapped to kotlin.Any, so callers get an untyped value to cast.
     */
    public val type: CustomScalarType = CustomScalarType(
        name = "AccessToken",
        className = "kotlin.Any"
    )
  }
}
