/*
 * Maps InAppSubscriptionPurchaseStatus to and from its JSON string. Writing emits rawValue, and
 * reading turns the string back into the enum through safeValueOf.
 */
package com.obdelio.dreambook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.obdelio.dreambook.graphql.type.InAppSubscriptionPurchaseStatus

object InAppSubscriptionPurchaseStatus_ResponseAdapter : Adapter<InAppSubscriptionPurchaseStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InAppSubscriptionPurchaseStatus {
    // The string must be non-null; a JSON null fails here at the !! before safeValueOf is ever
    // reached.
    val rawValue = reader.nextString()!!
    return InAppSubscriptionPurchaseStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InAppSubscriptionPurchaseStatus,
  ) {
    writer.value(value.rawValue)
  }
}
