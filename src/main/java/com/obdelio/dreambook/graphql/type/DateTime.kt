package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `DateTime` scalar type represents a date and time as specified in ISO 8601.
 *
 *
 * An example is `2007-12-03T10:15:30+01:00`.
 */
public class DateTime internal constructor() {
  public companion object {
    /**
     * Values map to OffsetDateTime, which keeps the offset, such as +01:00 in the example.
     */
    public val type: CustomScalarType = CustomScalarType(
        name = "DateTime",
        className = "java.time.OffsetDateTime"
    )
  }
}
