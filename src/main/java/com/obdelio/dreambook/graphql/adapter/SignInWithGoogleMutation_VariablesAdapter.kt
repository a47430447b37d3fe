/*
 * Writes the idToken variable of SignInWithGoogleMutation as a JSON string field. fromJson is
 * unsupported and throws IllegalStateException.
 */
package com.obdelio.dreambook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.obdelio.dreambook.graphql.SignInWithGoogleMutation

object SignInWithGoogleMutation_VariablesAdapter : Adapter<SignInWithGoogleMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignInWithGoogleMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SignInWithGoogleMutation,
  ) {
    writer.name("idToken")
    // The token is sent unchanged as a string value. The name call above must come first so the
    // pair lands under idToken.
    StringAdapter.toJson(writer, customScalarAdapters, value.idToken)
  }
}
