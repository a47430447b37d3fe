package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `AppVersion` scalar type represents an application version.
 */
public class AppVersion internal constructor() {
  public companion object {
    /**
     * Mapped to kotlin.Any, so callers get an untyped value to cast.
     */
    public val type: CustomScalarType = CustomScalarType(
        name = "AppVersion",
        className = "kotlin.Any"
    )
  }
}
