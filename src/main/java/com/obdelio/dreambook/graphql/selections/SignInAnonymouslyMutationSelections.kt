/*
 * Describes the anonymous sign-in mutation, which takes no arguments: signInAnonymously is read
 * through __typename, a success fragment yielding accessToken and refreshToken, and an Error
 * fragment yielding message. The lists are declared bottom-up because object properties initialize
 * in declaration order and each list embeds the ones above it.
 */
package com.obdelio.dreambook.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection

object SignInAnonymouslyMutationSelections {
  /**
   * Both tokens are non-null, so a success result must provide both.
   */
  private val __onSignInAnonymouslySuccessResult: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accessToken",
      type = com.obdelio.dreambook.graphql.type.AccessToken.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "refreshToken",
      type = com.obdelio.dreambook.graphql.type.RefreshToken.type.notNull()
    )
    .build()
  )

  /**
   * message is nullable, so an error result may arrive without text.
   */
  private val __onError: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "message",
      type = com.obdelio.dreambook.graphql.type.GraphQLString.type
    )
    .build()
  )

  /**
   * For example, __typename SignInAnonymouslySuccessResult reads both tokens, while
   * UnspecifiedError reads message only.
   */
  private val __signInAnonymously: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.obdelio.dreambook.graphql.type.GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "SignInAnonymouslySuccessResult",
      possibleTypes = listOf(
      "SignInAnonymouslySuccessResult")
    )
    .selections(__onSignInAnonymouslySuccessResult)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Error",
      possibleTypes = listOf(
      "PurchaseInAppSubscriptionErrorDueToPaymentGatewayError",
      "UnspecifiedError")
    )
    .selections(__onError)
    .build()
  )

  /**
   * There is no arguments() call, so the field has no arguments and the mutation needs no
   * variables; the result itself is nullable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "signInAnonymously",
      type = com.obdelio.dreambook.graphql.type.SignInAnonymouslyResult.type
    )
    .selections(__signInAnonymously)
    .build()
  )
}
