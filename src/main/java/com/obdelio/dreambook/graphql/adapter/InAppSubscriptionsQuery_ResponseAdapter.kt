/*
 * Converts the JSON response of InAppSubscriptionsQuery into its Kotlin data classes and back,
 * with one adapter per object level. Data reads a nullable list of InAppSubscription, each
 * InAppSubscription reads its Price, and Price reads its amount through the adapter registered for
 * the Decimal custom scalar. Each fromJson walks the fields of one object with selectName against
 * its RESPONSE_NAMES and builds the result once no further listed field is returned.
 */
package com.obdelio.dreambook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.obdelio.dreambook.graphql.InAppSubscriptionsQuery
import com.obdelio.dreambook.graphql.type.Decimal
import java.math.BigDecimal

object InAppSubscriptionsQuery_ResponseAdapter {
  object Data : Adapter<InAppSubscriptionsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InAppSubscriptionsQuery.Data {
      var _inAppSubscriptions: List<InAppSubscriptionsQuery.InAppSubscription>? = null
      while (true) {
        // selectName yields the position in RESPONSE_NAMES of the next field, so the when branches
        // must stay in the same order as that list; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the start and end of each element object, list() the array, and
          // nullable() turns a JSON null into null; if the key never appears, the field also stays
          // null.
          0 -> _inAppSubscriptions =
              InAppSubscription.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return InAppSubscriptionsQuery.Data(
        inAppSubscriptions = _inAppSubscriptions
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InAppSubscriptionsQuery.Data
    ) {
      writer.name("inAppSubscriptions")
      // The same adapter chain as in fromJson is used, so a null list is written back as JSON
      // null.
      InAppSubscription.obj().list().nullable().toJson(writer, customScalarAdapters, value.inAppSubscriptions)
    }

    val RESPONSE_NAMES: List<String> = listOf("inAppSubscriptions")
  }

  object InAppSubscription : Adapter<InAppSubscriptionsQuery.InAppSubscription> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InAppSubscriptionsQuery.InAppSubscription {
      // id, price and sku are required: if any of them never appears, the !! in the constructor
      // call throws a NullPointerException instead of building a partial object.
      var _id: String? = null
      var _price: InAppSubscriptionsQuery.Price? = null
      var _sku: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _price = Price.obj().fromJson(reader, customScalarAdapters)
          2 -> _sku = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return InAppSubscriptionsQuery.InAppSubscription(
        id = _id!!,
        price = _price!!,
        sku = _sku!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InAppSubscriptionsQuery.InAppSubscription
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("price")
      Price.obj().toJson(writer, customScalarAdapters, value.price)
      writer.name("sku")
      StringAdapter.toJson(writer, customScalarAdapters, value.sku)
    }

    /**
     * Index 0 is id, 1 is price and 2 is sku, matching the branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "price", "sku")
  }

  object Price : Adapter<InAppSubscriptionsQuery.Price> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InAppSubscriptionsQuery.Price {
      var _currencyCode: String? = null
      var _value: BigDecimal? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _currencyCode = StringAdapter.fromJson(reader, customScalarAdapters)
          // Decimal is a custom scalar, so the BigDecimal is produced by whatever adapter is
          // registered for Decimal.type in customScalarAdapters.
          1 -> _value =
              customScalarAdapters.responseAdapterFor<BigDecimal>(Decimal.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return InAppSubscriptionsQuery.Price(
        currencyCode = _currencyCode!!,
        value = _value!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InAppSubscriptionsQuery.Price
    ) {
      writer.name("currencyCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
      writer.name("value")
      // It writes with the same registered Decimal adapter that fromJson reads with, so the
      // value's JSON form is set by that adapter, not here.
      customScalarAdapters.responseAdapterFor<BigDecimal>(Decimal.type).toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES: List<String> = listOf("currencyCode", "value")
  }
}
