/*
 * Defines a GraphQL mutation for an Apollo client that sends a Google ID token and receives either
 * an access and refresh token pair or an error message. Its id, document text and name come from
 * constants in the companion object. The single variable is written through the variables adapter,
 * and replies are parsed into Data by the response adapter. The reply pairs __typename with one
 * nullable field per inline fragment.
 */
package com.obdelio.dreambook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.obdelio.dreambook.graphql.adapter.SignInWithGoogleMutation_ResponseAdapter
import com.obdelio.dreambook.graphql.adapter.SignInWithGoogleMutation_VariablesAdapter
import com.obdelio.dreambook.graphql.selections.SignInWithGoogleMutationSelections

data class SignInWithGoogleMutation(
  val idToken: String,
) : Mutation<SignInWithGoogleMutation.Data> {
  /**
   * Returns the fixed identifier from the companion object; it does not depend on idToken, so
   * every instance returns the same value.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * idToken is the only variable, written as $idToken, which the document declares as a non-null
   * String.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = SignInWithGoogleMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = SignInWithGoogleMutation_ResponseAdapter.Data.obj()

  /**
   * Builds the compiled selection tree rooted at the Mutation type, taking the field selections
   * from SignInWithGoogleMutationSelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.obdelio.dreambook.graphql.type.Mutation.type
  ).selections(SignInWithGoogleMutationSelections.__root).build()

  data class Data(
    val signInWithGoogle: SignInWithGoogle?,
  ) : Mutation.Data

  /**
   * Both fragment fields are nullable because the document requests them through inline fragments
   * on different types, and __typename is selected so the concrete result type can be told apart.
   */
  data class SignInWithGoogle(
    val __typename: String,
    val onSignInWithGoogleSuccessResult: OnSignInWithGoogleSuccessResult?,
    val onError: OnError?,
  )

  /**
   * Success sign in result object
   */
  data class OnSignInWithGoogleSuccessResult(
    val accessToken: Any,
    val refreshToken: Any,
  )

  /**
   * Error result object
   */
  data class OnError(
    /**
     * Error message
     */
    val message: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "dea16b4d43d714034685c83b64a265bb569f10538d7c49542c51d04c6badf3ec"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * mutation SignInWithGoogleMutation($idToken: String!) {
     *   signInWithGoogle(idToken: $idToken) {
     *     __typename
     *     ... on SignInWithGoogleSuccessResult {
     *       accessToken
     *       refreshToken
     *     }
     *     ... on Error {
     *       message
     *     }
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String = "mutation SignInWithGoogleMutation(\$idToken: String!) { signInWithGoogle(idToken: \$idToken) { __typename ... on SignInWithGoogleSuccessResult { accessToken refreshToken } ... on Error { message } } }"

    const val OPERATION_NAME: String = "SignInWithGoogleMutation"
  }
}
