/*
 * Describes the query for all subscriptions: inAppSubscriptions is read as a list, and each
 * element is read with id, sku and a price object of currencyCode and value.
 */
package com.obdelio.dreambook.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list

object InAppSubscriptionsQuerySelections {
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
   * Every field here is non-null, so each list element must carry id, price and sku.
   */
  private val __inAppSubscriptions: List<CompiledSelection> = listOf(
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
   * notNull().list() makes the list itself nullable but its elements non-null; the field takes no
   * arguments. Each element is read with __inAppSubscriptions directly, with no __typename check.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "inAppSubscriptions",
      type = com.obdelio.dreambook.graphql.type.InAppSubscription.type.notNull().list()
    )
    .selections(__inAppSubscriptions)
    .build()
  )
}
