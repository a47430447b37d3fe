/*
 * Converts the AppUpdateAvailabilityStatus enum to and from its JSON string form. It uses rawValue
 * when writing and safeValueOf when reading.
 */
package com.obdelio.dreambook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.obdelio.dreambook.graphql.type.AppUpdateAvailabilityStatus

object AppUpdateAvailabilityStatus_ResponseAdapter : Adapter<AppUpdateAvailabilityStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUpdateAvailabilityStatus {
    // The !! throws NullPointerException when nextString yields null, so a JSON null must be
    // handled before this adapter is called.
    val rawValue = reader.nextString()!!
    return AppUpdateAvailabilityStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AppUpdateAvailabilityStatus,
  ) {
    writer.value(value.rawValue)
  }
}
