/*
 * Describes, as Apollo compiled selections, the signOut mutation, which takes no arguments, and
 * the way its result is read through fragments matched on __typename; the lists nest bottom-up
 * into __root.
 */
package com.obdelio.dreambook.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.obdelio.dreambook.graphql.type.GraphQLString
import com.obdelio.dreambook.graphql.type.SignOutResult

public object SignOutMutationSelections {
  /**
   * The success branch selects nothing beyond its type name, so a successful sign-out carries no
   * payload.
   */
  private val __onSignOutSuccessResult: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __onError: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Same shape as the sign-in result: a non-null __typename plus one fragment per branch, with
   * Error limited to its two listed type names.
   */
  private val __signOut: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SignOutSuccessResult",
      possibleTypes = listOf("SignOutSuccessResult")
    ).selections(__onSignOutSuccessResult).build(),
    CompiledFragment.Builder(
      typeCondition = "Error",
      possibleTypes = listOf("PurchaseInAppSubscriptionErrorDueToPaymentGatewayError", "UnspecifiedError")
    ).selections(__onError).build()
  )

  /**
   * The signOut field itself is nullable, unlike the __typename inside it.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "signOut",
      type = SignOutResult.type
    )
    .selections(__signOut)
    .build()
  )
}
