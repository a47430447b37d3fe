/*
 * Serializes the one variable of InAppSubscriptionQuery, id, as a string field. fromJson exists
 * only to satisfy Adapter and always throws.
 */
package com.obdelio.dreambook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.obdelio.dreambook.graphql.InAppSubscriptionQuery

object InAppSubscriptionQuery_VariablesAdapter : Adapter<InAppSubscriptionQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InAppSubscriptionQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InAppSubscriptionQuery,
  ) {
    // The name is written first and then the value; JsonWriter pairs them in that order inside the
    // caller's open object.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
