/*
 * Writes the two variables of PurchaseInAppSubscriptionMutation as JSON fields: the platform enum
 * and the subscription id. Parsing them back throws.
 */
package com.obdelio.dreambook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.obdelio.dreambook.graphql.PurchaseInAppSubscriptionMutation

object PurchaseInAppSubscriptionMutation_VariablesAdapter : Adapter<PurchaseInAppSubscriptionMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseInAppSubscriptionMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PurchaseInAppSubscriptionMutation,
  ) {
    writer.name("platformName")
    // The enum is sent as its rawValue string, so the server sees rawValue whatever the Kotlin
    // constant is called.
    writer.value(value.platformName.rawValue)
    writer.name("subscriptionId")
    // subscriptionId is written unchanged as a plain string.
    StringAdapter.toJson(writer, customScalarAdapters, value.subscriptionId)
  }
}
