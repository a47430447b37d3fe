/*
 * Describes a GraphQL query that looks up a node by id and, if that node is an
 * InAppSubscriptionPurchase, reads its status. serializeVariables passes the query to the
 * variables adapter to write the id argument. The response adapter builds Data, Node and
 * OnInAppSubscriptionPurchase from the reply, and rootField gives the matching field tree from the
 * generated selections.
 */
package com.obdelio.dreambook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.obdelio.dreambook.graphql.adapter.InAppSubscriptionPurchaseQuery_ResponseAdapter
import com.obdelio.dreambook.graphql.adapter.InAppSubscriptionPurchaseQuery_VariablesAdapter
import com.obdelio.dreambook.graphql.selections.InAppSubscriptionPurchaseQuerySelections
import com.obdelio.dreambook.graphql.type.InAppSubscriptionPurchaseStatus

data class InAppSubscriptionPurchaseQuery(
  val id: String,
) : Query<InAppSubscriptionPurchaseQuery.Data> {
  /**
   * Returns the fixed operation identifier, not the node id held in the constructor's id property.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = InAppSubscriptionPurchaseQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      InAppSubscriptionPurchaseQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.obdelio.dreambook.graphql.type.Query.type
  ).selections(InAppSubscriptionPurchaseQuerySelections.__root).build()

  /**
   * node is nullable, so a reply in which no node resolved for the given id still parses into
   * Data.
   */
  data class Data(
    val node: Node?,
  ) : Query.Data

  /**
   * onInAppSubscriptionPurchase stays null when the node is of another type, since the inline
   * fragment selects status only on InAppSubscriptionPurchase.
   */
  data class Node(
    val __typename: String,
    val onInAppSubscriptionPurchase: OnInAppSubscriptionPurchase?,
  )

  data class OnInAppSubscriptionPurchase(
    val status: InAppSubscriptionPurchaseStatus,
  )

  companion object {
    const val OPERATION_ID: String = "74cf5af28ca070b28c4a9bce52bbc7521f8dcea2870c71b468127db51d8f34c0"

    const val OPERATION_NAME: String = "InAppSubscriptionPurchaseQuery"

    /**
     * ${'$'} yields a literal dollar sign, so the server receives $id rather than Kotlin treating
     * it as string interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() = "query InAppSubscriptionPurchaseQuery(${'$'}id: ID!) { node(id: ${'$'}id) { __typename ... on InAppSubscriptionPurchase { status } } }"
  }
}
