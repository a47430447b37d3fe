package com.obdelio.dreambook.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Available statuses of packaged application subscription purchase
 */
public enum class InAppSubscriptionPurchaseStatus(
  public val rawValue: String,
) {
  /**
   * Cancelled purchase
   */
  CANCELED("CANCELED"),
  /**
   * Purchase confirmed by payment gateway
   */
  CONFIRMED("CONFIRMED"),
  /**
   * Status of purchase not defined yet
   */
  PENDING("PENDING"),
  /**
   * Stands for any purchase status the server sends that is not listed above.
   */
  UNKNOWN__("UNKNOWN__");


  public companion object {
    public val type: EnumType = EnumType("InAppSubscriptionPurchaseStatus", listOf(
                  "CANCELED",
        "CONFIRMED",
        "PENDING",
    ))

    /**
     * Never throws: any unmatched string yields UNKNOWN__, and callers must handle that case.
     */
    public fun safeValueOf(rawValue: String): InAppSubscriptionPurchaseStatus = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    /**
     * Excludes UNKNOWN__, so only CANCELED, CONFIRMED and PENDING are returned.
     */
    public fun knownValues(): Array<InAppSubscriptionPurchaseStatus> = arrayOf(
        CANCELED,
        CONFIRMED,
        PENDING,
    )
  }
}
