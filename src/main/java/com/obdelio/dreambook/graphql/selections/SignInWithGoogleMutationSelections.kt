/*
 * Describes, as Apollo compiled selections, what the signInWithGoogle mutation requests and how
 * its polymorphic result is read; the leaf lists nest into the result list, which __root wraps as
 * the only top-level field.
 */
package com.obdelio.dreambook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.obdelio.dreambook.graphql.type.AccessToken
import com.obdelio.dreambook.graphql.type.GraphQLString
import com.obdelio.dreambook.graphql.type.RefreshToken
import com.obdelio.dreambook.graphql.type.SignInWithGoogleResult

public object SignInWithGoogleMutationSelections {
  /**
   * Read only when __typename equals SignInWithGoogleSuccessResult; both tokens are non-null
   * custom scalars.
   */
  private val __onSignInWithGoogleSuccessResult: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accessToken",
      type = AccessToken.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "refreshToken",
      type = RefreshToken.type.notNull()
    ).build()
  )

  private val __onError: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The non-null __typename decides which fragment applies by being matched against each
   * possibleTypes list; the Error fragment covers only the two type names it lists.
   */
  private val __signInWithGoogle: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SignInWithGoogleSuccessResult",
      possibleTypes = listOf("SignInWithGoogleSuccessResult")
    ).selections(__onSignInWithGoogleSuccessResult).build(),
    CompiledFragment.Builder(
      typeCondition = "Error",
      possibleTypes = listOf("PurchaseInAppSubscriptionErrorDueToPaymentGatewayError", "UnspecifiedError")
    ).selections(__onError).build()
  )

  /**
   * Declared last because object properties initialize in textual order and this list needs
   * __signInWithGoogle already set; idToken is bound to the operation variable of that name, not
   * to a literal.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "signInWithGoogle",
      type = SignInWithGoogleResult.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "idToken",
        value = CompiledVariable("idToken"), 
      ).build()
    ))
    .selections(__signInWithGoogle)
    .build()
  )
}
