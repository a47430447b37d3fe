package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Available application names
 */
public enum class AppName(public val rawValue: String) {
  /**
   * Name for Chatty AI Android application
   */
  CHATTY_AI_ANDROID("CHATTY_AI_ANDROID"),

  /**
   * Name for Chatty AI iOS application
   */
  CHATTY_AI_IOS("CHATTY_AI_IOS"),

  /**
   * Holds any value not in the schema list below. It is not itself a schema value.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(
        name = "AppName",
        values = listOf(
            "CHATTY_AI_ANDROID",
            "CHATTY_AI_IOS"
        )
    )

    /**
     * Never throws: any string without a matching rawValue maps to UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): AppName = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    public fun knownValues(): Array<AppName> = arrayOf(
      CHATTY_AI_ANDROID,
      CHATTY_AI_IOS,
    )
  }
}
