/*
 * Serializes the variables of AppUpdateAvailabilityStatusQuery as JSON fields. The enum is written
 * as its raw string, and the version goes through the adapter registered for the AppVersion custom
 * scalar.
 */
package com.obdelio.dreambook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.obdelio.dreambook.graphql.AppUpdateAvailabilityStatusQuery
import com.obdelio.dreambook.graphql.type.AppVersion

object AppUpdateAvailabilityStatusQuery_VariablesAdapter : Adapter<AppUpdateAvailabilityStatusQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUpdateAvailabilityStatusQuery {
    // Reading variables back from JSON is not supported, so any call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AppUpdateAvailabilityStatusQuery,
  ) {
    writer.name("appName")
    writer.value(value.appName.rawValue)
    writer.name("appVersion")
    // The value is typed Any, so its JSON form depends entirely on the adapter registered for
    // AppVersion in customScalarAdapters.
    customScalarAdapters.responseAdapterFor<Any>(AppVersion.type).toJson(writer, customScalarAdapters, value.appVersion)
  }
}
