/*
 * Describes the purchase-status query: a nullable node is looked up by the id variable, its
 * __typename is read, and status is read only when that typename is InAppSubscriptionPurchase.
 * Each private list feeds the one below it, so __root nests __node, which nests
 * __onInAppSubscriptionPurchase.
 */
package com.obdelio.dreambook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object InAppSubscriptionPurchaseQuerySelections {
  /**
   * status is non-null, so a matching purchase node must carry it.
   */
  private val __onInAppSubscriptionPurchase: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = com.obdelio.dreambook.graphql.type.InAppSubscriptionPurchaseStatus.type.notNull()
    )
    .build()
  )

  /**
   * __typename decides whether the fragment below applies; for any other node type only __typename
   * is read.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.obdelio.dreambook.graphql.type.GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "InAppSubscriptionPurchase",
      possibleTypes = listOf(
      "InAppSubscriptionPurchase")
    )
    .selections(__onInAppSubscriptionPurchase)
    .build()
  )

  /**
   * The id argument takes the operation's id variable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = com.obdelio.dreambook.graphql.type.Node.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      )
      .build()))
    .selections(__node)
    .build()
  )
}
