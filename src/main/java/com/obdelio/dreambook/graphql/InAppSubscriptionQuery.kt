/*
 * Describes a GraphQL query that looks up a node by id and, if it is an InAppSubscription, reads
 * its id, sku and price. serializeVariables passes the query to the variables adapter to write the
 * id argument. The response adapter builds Data, Node, OnInAppSubscription and Price from the
 * reply, and rootField gives the matching field tree from the generated selections.
 */
package com.obdelio.dreambook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.obdelio.dreambook.graphql.adapter.InAppSubscriptionQuery_ResponseAdapter
import com.obdelio.dreambook.graphql.adapter.InAppSubscriptionQuery_VariablesAdapter
import com.obdelio.dreambook.graphql.selections.InAppSubscriptionQuerySelections
import java.math.BigDecimal

data class InAppSubscriptionQuery(
  val id: String,
) : Query<InAppSubscriptionQuery.Data> {
  /**
   * Returns the constant operation identifier; the id property is the node id that
   * serializeVariables sends as $id.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = InAppSubscriptionQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      InAppSubscriptionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.obdelio.dreambook.graphql.type.Query.type
  ).selections(InAppSubscriptionQuerySelections.__root).build()

  data class Data(
    val node: Node?,
  ) : Query.Data

  /**
   * onInAppSubscription is null whenever the node found for the id is not an InAppSubscription.
   */
  data class Node(
    val __typename: String,
    val onInAppSubscription: OnInAppSubscription?,
  )

  data class OnInAppSubscription(
    val id: String,
    val price: Price,
    val sku: String,
  )

  /**
   * value is held as a BigDecimal, which keeps exact decimal digits such as 4.99 that a Double
   * would only approximate; currencyCode names its currency.
   */
  data class Price(
    val currencyCode: String,
    val value: BigDecimal,
  )

  companion object {
    const val OPERATION_ID: String = "ea0c820d12a72b5babf0ef4dcebac3e44a27e4b590210872748e1f8926802162"

    const val OPERATION_NAME: String = "InAppSubscriptionQuery"

    val OPERATION_DOCUMENT: String
      get() = "query InAppSubscriptionQuery(${'$'}id: ID!) { node(id: ${'$'}id) { __typename ... on InAppSubscription { id price { currencyCode value } sku } } }"
  }
}
