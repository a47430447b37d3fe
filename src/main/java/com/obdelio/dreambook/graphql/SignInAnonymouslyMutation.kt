/*
 * Describes a GraphQL mutation with no variables that asks the server for an anonymous session and
 * reads back either an access and refresh token pair or an error message. Like a data class, it
 * implements Apollo's Mutation contract: adapter() parses the response into Data, rootField()
 * describes the selections under the Mutation type, and the companion object supplies the id, name
 * and query text.
 */
package com.obdelio.dreambook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.obdelio.dreambook.graphql.adapter.SignInAnonymouslyMutation_ResponseAdapter
import com.obdelio.dreambook.graphql.selections.SignInAnonymouslyMutationSelections

class SignInAnonymouslyMutation : Mutation<SignInAnonymouslyMutation.Data> {
  /**
   * With no properties, instances are compared by runtime class alone, so any two instances are
   * equal and hashCode agrees by hashing the class.
   */
  override fun equals(other: Any?): Boolean = other?.javaClass == this.javaClass

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = SignInAnonymouslyMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.obdelio.dreambook.graphql.type.Mutation.type
    )
    .selections(SignInAnonymouslyMutationSelections.__root)
    .build()
  }

  /**
   * Writes nothing, so the request carries an empty variables object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation has no variables.
  }

  data class Data(
    val signInAnonymously: SignInAnonymously?
  ) : Mutation.Data

  /**
   * __typename identifies the concrete result type; the inline fragments request tokens for
   * SignInAnonymouslySuccessResult and message for Error.
   */
  data class SignInAnonymously(
    val __typename: String,
    val onSignInAnonymouslySuccessResult: OnSignInAnonymouslySuccessResult?,
    val onError: OnError?
  )

  /**
   * Both tokens are typed Any because the document selects them from custom-scalar fields with no
   * mapped Kotlin type.
   */
  data class OnSignInAnonymouslySuccessResult(
    val accessToken: Any,
    val refreshToken: Any
  )

  data class OnError(
    val message: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "798623f405a51b4308a6f3e56335b1b445c304af454add88288994fd0a75b374"

    const val OPERATION_NAME: String = "SignInAnonymouslyMutation"

    /**
     * The minified query text of this operation.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SignInAnonymouslyMutation { signInAnonymously { __typename ... on SignInAnonymouslySuccessResult { accessToken refreshToken } ... on Error { message } } }"
  }
}
