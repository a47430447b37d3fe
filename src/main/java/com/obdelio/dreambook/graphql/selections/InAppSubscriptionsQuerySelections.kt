package com.obdelio.dreambook.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection

object InAppSubscriptionsQuerySelections {
  /**
   * Same price shape as the single-subscription query, with both fields non-null.
   */
  private val __price: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currencyCode",
      type = CompiledGraphQL._notNull(com.obdelio.dreambook.graphql.type.GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "value",
      type = CompiledGraphQL._notNull(com.obdelio.dreambook.graphql.type.Decimal.type)
    )
    .build()
  )

  /**
   * Selected directly, with no fragment or __typename, since the element type is concrete.
   */
  private val __inAppSubscriptions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledGraphQL._notNull(com.obdelio.dreambook.graphql.type.GraphQLID.type)
    )
    .build(),
    CompiledField.Builder(
      name = "price",
      type = CompiledGraphQL._notNull(com.obdelio.dreambook.graphql.type.MonetaryAmount.type)
    )
    .selections(__price)
    .build(),
    CompiledField.Builder(
      name = "sku",
      type = CompiledGraphQL._notNull(com.obdelio.dreambook.graphql.type.GraphQLString.type)
    )
    .build()
  )

  /**
   * The list itself may be null but its elements may not; an empty list is also valid.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "inAppSubscriptions",
      type = CompiledGraphQL._list(
      CompiledGraphQL._notNull(com.obdelio.dreambook.graphql.type.InAppSubscription.type)
      )
    )
    .selections(__inAppSubscriptions)
    .build()
  )
}
