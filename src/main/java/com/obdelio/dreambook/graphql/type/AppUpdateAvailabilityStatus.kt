package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Available application update availability statuses
 */
public enum class AppUpdateAvailabilityStatus(public val rawValue: String) {
  /**
   * Non required update available for the app
   */
  NON_REQUIRED_UPDATE_AVAILABLE("NON_REQUIRED_UPDATE_AVAILABLE"),

  /**
   * Required update available for the app
   */
  REQUIRED_UPDATE_AVAILABLE("REQUIRED_UPDATE_AVAILABLE"),

  /**
   * Update not available for the app
   */
  UPDATE_NOT_AVAILABLE("UPDATE_NOT_AVAILABLE"),

  /**
   * Returned for statuses the server sends that this enum does not list.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(
        name = "AppUpdateAvailabilityStatus",
        values = listOf(
            "NON_REQUIRED_UPDATE_AVAILABLE",
            "REQUIRED_UPDATE_AVAILABLE",
            "UPDATE_NOT_AVAILABLE"
        )
    )

    /**
     * Never throws, so a newly added server status degrades to UNKNOWN__ instead of failing
     * parsing.
     */
    public fun safeValueOf(rawValue: String): AppUpdateAvailabilityStatus = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__

    /**
     * Leaves out UNKNOWN__, so only the three schema-declared statuses appear.
     */
    public fun knownValues(): Array<AppUpdateAvailabilityStatus> = arrayOf(
      NON_REQUIRED_UPDATE_AVAILABLE,
      REQUIRED_UPDATE_AVAILABLE,
      UPDATE_NOT_AVAILABLE,
    )
  }
}
