/*
 * Describes the single-subscription query: node is fetched by the id variable, and when its
 * __typename is InAppSubscription the id, price and sku are read, price being an object of
 * currencyCode and value. Each nested list is declared above the list that embeds it, since object
 * properties initialize in declaration order.
 */
package com.obdelio.dreambook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object InAppSubscriptionQuerySelections {
  /**
   * currencyCode and value are both non-null, so a price present in the response carries both.
   */
  private val __price: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currencyCode",
      type = com.obdelio.dreambook.graphql.type.GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "value",
      type = com.obdelio.dreambook.graphql.type.Decimal.type.notNull()
    )
    .build()
  )

  /**
   * All three fields are non-null, so a matching subscription node must provide id, price and sku.
   */
  private val __onInAppSubscription: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = com.obdelio.dreambook.graphql.type.GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "price",
      type = com.obdelio.dreambook.graphql.type.MonetaryAmount.type.notNull()
    )
    .selections(__price)
    .build(),
    CompiledField.Builder(
      name = "sku",
      type = com.obdelio.dreambook.graphql.type.GraphQLString.type.notNull()
    )
    .build()
  )

  /**
   * Only the InAppSubscription fragment is listed, so any other type returned for the id yields
   * just __typename.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.obdelio.dreambook.graphql.type.GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "InAppSubscription",
      possibleTypes = listOf(
      "InAppSubscription")
    )
    .selections(__onInAppSubscription)
    .build()
  )

  /**
   * The id argument takes the operation's id variable; node itself is nullable.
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
