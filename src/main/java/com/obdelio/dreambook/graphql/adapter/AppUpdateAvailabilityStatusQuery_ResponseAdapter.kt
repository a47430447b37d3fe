/*
 * Converts the JSON data object of the app update availability query to and from
 * AppUpdateAvailabilityStatusQuery.Data. Reading takes the single appUpdateAvailabilityStatus
 * field through the enum's own response adapter. Writing emits the same field name followed by
 * that adapter's output, so both directions agree on the one name in RESPONSE_NAMES.
 */
package com.obdelio.dreambook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.obdelio.dreambook.graphql.AppUpdateAvailabilityStatusQuery
import com.obdelio.dreambook.graphql.type.AppUpdateAvailabilityStatus
import com.obdelio.dreambook.graphql.type.adapter.AppUpdateAvailabilityStatus_ResponseAdapter

object AppUpdateAvailabilityStatusQuery_ResponseAdapter {
  /**
   * ```
   *   data {
   *     appUpdateAvailabilityStatus
   *   }
   * ```
   */
  object Data: Adapter<AppUpdateAvailabilityStatusQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AppUpdateAvailabilityStatusQuery.Data {
      var _appUpdateAvailabilityStatus: AppUpdateAvailabilityStatus? = null
      // Reads names until selectName gives something other than 0, so a response without the field
      // leaves the status null rather than failing.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _appUpdateAvailabilityStatus = AppUpdateAvailabilityStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AppUpdateAvailabilityStatusQuery.Data(
        appUpdateAvailabilityStatus = _appUpdateAvailabilityStatus
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AppUpdateAvailabilityStatusQuery.Data,
    ) {
      writer.name("appUpdateAvailabilityStatus")
      // Wrapping in nullable() writes JSON null for a null status, matching the null the reader
      // accepts.
      AppUpdateAvailabilityStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.appUpdateAvailabilityStatus)
    }

    val RESPONSE_NAMES = listOf("appUpdateAvailabilityStatus")
  }
}
