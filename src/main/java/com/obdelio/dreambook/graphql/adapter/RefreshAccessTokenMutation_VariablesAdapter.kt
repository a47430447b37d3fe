/*
 * Serializes the refreshToken variable of RefreshAccessTokenMutation, which is a custom scalar,
 * through the adapter registered for RefreshToken. Reading variables back throws.
 */
package com.obdelio.dreambook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.obdelio.dreambook.graphql.RefreshAccessTokenMutation
import com.obdelio.dreambook.graphql.type.RefreshToken

object RefreshAccessTokenMutation_VariablesAdapter : Adapter<RefreshAccessTokenMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshAccessTokenMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RefreshAccessTokenMutation,
  ) {
    writer.name("refreshToken")
    // refreshToken is written by the RefreshToken scalar adapter found in customScalarAdapters, so
    // its JSON shape is whatever that adapter produces.
    customScalarAdapters.responseAdapterFor<Any>(RefreshToken.type).toJson(writer, customScalarAdapters, value.refreshToken)
  }
}
