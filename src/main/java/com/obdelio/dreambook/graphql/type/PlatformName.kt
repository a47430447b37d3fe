/*
 * Maps platform names between wire strings and enum constants, and falls back to UNKNOWN__ for any
 * string that is not listed.
 */
package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Available platforms
 */
public enum class PlatformName(public val rawValue: String) {
  /**
   * Android operating system
   */
  ANDROID("ANDROID"),

  /**
   * iOS operating system
   */
  IOS("IOS"),

  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(
        name = "PlatformName",
        values = listOf(
            "ANDROID",
            "IOS"
        )
    )

    /**
     * Searches every constant, UNKNOWN__ included, so "UNKNOWN__" maps to itself, and an unlisted
     * string such as "WEB" also yields UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): PlatformName = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    public fun knownValues(): Array<PlatformName> = arrayOf(
      ANDROID,
      IOS,
    )
  }
}
