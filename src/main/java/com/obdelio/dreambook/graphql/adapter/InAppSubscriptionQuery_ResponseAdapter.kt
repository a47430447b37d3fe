/*
 * Converts the JSON response of the subscription query into InAppSubscriptionQuery.Data and back.
 * Data reads an optional node through a buffered Node adapter. Node reads __typename, and when it
 * names InAppSubscription it rewinds the node and reads it again through OnInAppSubscription,
 * which takes the required id and sku and a nested price object. Price reads a currency code and
 * an amount whose conversion to BigDecimal comes from the adapter registered in
 * CustomScalarAdapters for the Decimal scalar. Each toJson writes the same field names in the same
 * nesting, so the written output has the shape the reader expects.
 */
package com.obdelio.dreambook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.obdelio.dreambook.graphql.InAppSubscriptionQuery
import com.obdelio.dreambook.graphql.type.Decimal
import java.math.BigDecimal

object InAppSubscriptionQuery_ResponseAdapter {
  /**
   * ```
   *   data {
   *     node
   *   }
   * ```
   */
  object Data: Adapter<InAppSubscriptionQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InAppSubscriptionQuery.Data {
      var _node: InAppSubscriptionQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the node object, which Node.fromJson needs for its rewind, and a
          // JSON null node gives a null Node.
          0 -> _node = Node.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return InAppSubscriptionQuery.Data(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: InAppSubscriptionQuery.Data,
    ) {
      writer.name("node")
      Node.obj(
          true).nullable().toJson(writer, customScalarAdapters, value.node)
    }

    val RESPONSE_NAMES = listOf("node")
  }

  /**
   * ```
   *   node {
   *     __typename
   *     ... on InAppSubscription
   *   }
   * ```
   */
  object Node: Adapter<InAppSubscriptionQuery.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InAppSubscriptionQuery.Node {
      var _onInAppSubscription: InAppSubscriptionQuery.OnInAppSubscription? = null
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException when the node has no __typename, since the fragment
      // match below depends on it.
      check(__typename != null) {
        "__typename was not found"
      }
      // Only the type name InAppSubscription selects the fragment; for any other name
      // onInAppSubscription stays null and only __typename is kept.
      if (possibleTypes("InAppSubscription").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        // Rewinding to the node's start lets OnInAppSubscription read id, price and sku even
        // though the first pass looked only for __typename.
        reader.rewind()
        _onInAppSubscription = OnInAppSubscription.fromJson(reader, customScalarAdapters)
      }
      return InAppSubscriptionQuery.Node(
        __typename = __typename,
        onInAppSubscription = _onInAppSubscription
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: InAppSubscriptionQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename inside the same JSON object, so the written node
      // is one flat object rather than a nested one.
      if (value.onInAppSubscription != null) {
        OnInAppSubscription.toJson(writer, customScalarAdapters, value.onInAppSubscription)
      }
    }

    val RESPONSE_NAMES = listOf("__typename")
  }

  /**
   * ```
   *   ... on InAppSubscription {
   *     id
   *     price {
   *       currencyCode
   *       value
   *     }
   *     sku
   *   }
   * ```
   */
  object OnInAppSubscription: Adapter<InAppSubscriptionQuery.OnInAppSubscription> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InAppSubscriptionQuery.OnInAppSubscription {
      var _id: String? = null
      var _price: InAppSubscriptionQuery.Price? = null
      var _sku: String? = null
      // The indexes follow RESPONSE_NAMES: 0 is id, 1 is price and 2 is sku.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Price.obj() is not buffered, since Price has no fragment and never rewinds.
          1 -> _price = Price.obj().fromJson(reader, customScalarAdapters)
          2 -> _sku = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required: a missing id, price or sku makes the matching !! throw a
      // NullPointerException.
      return InAppSubscriptionQuery.OnInAppSubscription(
        id = _id!!,
        price = _price!!,
        sku = _sku!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: InAppSubscriptionQuery.OnInAppSubscription,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("price")
      Price.obj().toJson(writer, customScalarAdapters, value.price)
      writer.name("sku")
      StringAdapter.toJson(writer, customScalarAdapters, value.sku)
    }

    val RESPONSE_NAMES = listOf("id", "price", "sku")
  }

  object Price: Adapter<InAppSubscriptionQuery.Price> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InAppSubscriptionQuery.Price {
      var _currencyCode: String? = null
      var _value: BigDecimal? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _currencyCode = StringAdapter.fromJson(reader, customScalarAdapters)
          // value is a Decimal custom scalar, so its conversion to BigDecimal is done by whatever
          // adapter CustomScalarAdapters holds for Decimal.type.
          1 -> _value = customScalarAdapters.responseAdapterFor<BigDecimal>(Decimal.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both currencyCode and value must be present, or the matching !! throws a
      // NullPointerException.
      return InAppSubscriptionQuery.Price(
        currencyCode = _currencyCode!!,
        value = _value!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: InAppSubscriptionQuery.Price,
    ) {
      writer.name("currencyCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
      writer.name("value")
      // Writing uses the same Decimal adapter as reading, so an amount goes out in the form that
      // adapter produces.
      customScalarAdapters.responseAdapterFor<BigDecimal>(Decimal.type).toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES = listOf("currencyCode", "value")
  }
}
