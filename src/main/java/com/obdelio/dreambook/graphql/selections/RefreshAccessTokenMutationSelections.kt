/*
 * Describes the token refresh mutation: refreshAccessToken is called with the refreshToken
 * variable, and its result is read through __typename and two inline fragments. A success result
 * yields a new accessToken and refreshToken, and the Error fragment yields an optional message.
 */
package com.obdelio.dreambook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object RefreshAccessTokenMutationSelections {
  /**
   * Both tokens are non-null, so a success result must carry the pair.
   */
  private val __onRefreshAccessTokenSuccessResult: List<CompiledSelection> = listOf(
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
   * message is nullable, so an error may arrive without text.
   */
  private val __onError: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "message",
      type = com.obdelio.dreambook.graphql.type.GraphQLString.type
    )
    .build()
  )

  /**
   * For example, __typename RefreshAccessTokenSuccessResult selects the tokens, UnspecifiedError
   * or PurchaseInAppSubscriptionErrorDueToPaymentGatewayError selects message, and any other
   * typename selects nothing beyond __typename.
   */
  private val __refreshAccessToken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.obdelio.dreambook.graphql.type.GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "RefreshAccessTokenSuccessResult",
      possibleTypes = listOf(
      "RefreshAccessTokenSuccessResult")
    )
    .selections(__onRefreshAccessTokenSuccessResult)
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
   * The result field is nullable; the argument and the variable share the name refreshToken.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "refreshAccessToken",
      type = com.obdelio.dreambook.graphql.type.RefreshAccessTokenResult.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "refreshToken",
        value = CompiledVariable("refreshToken")
      )
      .build()))
    .selections(__refreshAccessToken)
    .build()
  )
}
