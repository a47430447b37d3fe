/*
 * Turns the JSON response of the subscription purchase query into
 * InAppSubscriptionPurchaseQuery.Data and back, through three nested layers. Data reads an
 * optional node through Node. Node first reads __typename and, only when that type is
 * InAppSubscriptionPurchase, rewinds the same object and hands it to OnInAppSubscriptionPurchase,
 * which reads the required status. Writing follows the same path, with Node writing __typename and
 * then the fragment's fields into one object. The rewind depends on Data wrapping Node with
 * obj(true), which buffers the node object.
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
import com.obdelio.dreambook.graphql.InAppSubscriptionPurchaseQuery
import com.obdelio.dreambook.graphql.type.InAppSubscriptionPurchaseStatus
import com.obdelio.dreambook.graphql.type.adapter.InAppSubscriptionPurchaseStatus_ResponseAdapter

object InAppSubscriptionPurchaseQuery_ResponseAdapter {
  /**
   * ```
   *   data {
   *     node
   *   }
   * ```
   */
  object Data: Adapter<InAppSubscriptionPurchaseQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InAppSubscriptionPurchaseQuery.Data {
      var _node: InAppSubscriptionPurchaseQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the node so Node.fromJson can rewind it, and nullable() lets a JSON
          // null node become a null Node.
          0 -> _node = Node.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return InAppSubscriptionPurchaseQuery.Data(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: InAppSubscriptionPurchaseQuery.Data,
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
   *     ... on InAppSubscriptionPurchase
   *   }
   * ```
   */
  object Node: Adapter<InAppSubscriptionPurchaseQuery.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InAppSubscriptionPurchaseQuery.Node {
      var _onInAppSubscriptionPurchase: InAppSubscriptionPurchaseQuery.OnInAppSubscriptionPurchase? = null
      var __typename: String? = null
      // Only __typename is selected in this pass; the fragment's fields are read in a second pass
      // after the rewind below.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A node without __typename cannot be matched to a fragment, so reading fails here with an
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }
      // For example, a __typename of "InAppSubscriptionPurchase" matches and the fragment is read,
      // while any other type name leaves onInAppSubscriptionPurchase null.
      if (possibleTypes("InAppSubscriptionPurchase").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        // rewind returns the reader to the start of the node object so the fragment adapter sees
        // the node's fields, including those passed over while looking for __typename.
        reader.rewind()
        _onInAppSubscriptionPurchase = OnInAppSubscriptionPurchase.fromJson(reader,
            customScalarAdapters)
      }
      return InAppSubscriptionPurchaseQuery.Node(
        __typename = __typename,
        onInAppSubscriptionPurchase = _onInAppSubscriptionPurchase
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: InAppSubscriptionPurchaseQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adds its fields to the same object after __typename; when it is null, only
      // __typename is written.
      if (value.onInAppSubscriptionPurchase != null) {
        OnInAppSubscriptionPurchase.toJson(writer, customScalarAdapters, value.onInAppSubscriptionPurchase)
      }
    }

    val RESPONSE_NAMES = listOf("__typename")
  }

  /**
   * ```
   *   ... on InAppSubscriptionPurchase {
   *     status
   *   }
   * ```
   */
  object OnInAppSubscriptionPurchase: Adapter<InAppSubscriptionPurchaseQuery.OnInAppSubscriptionPurchase> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InAppSubscriptionPurchaseQuery.OnInAppSubscriptionPurchase {
      var _status: InAppSubscriptionPurchaseStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _status = InAppSubscriptionPurchaseStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // status is required: if the response has no status field, _status!! throws a
      // NullPointerException.
      return InAppSubscriptionPurchaseQuery.OnInAppSubscriptionPurchase(
        status = _status!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: InAppSubscriptionPurchaseQuery.OnInAppSubscriptionPurchase,
    ) {
      writer.name("status")
      InAppSubscriptionPurchaseStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    }

    val RESPONSE_NAMES = listOf("status")
  }
}
