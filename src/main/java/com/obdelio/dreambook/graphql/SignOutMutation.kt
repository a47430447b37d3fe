/*
 * Defines the GraphQL signOut mutation, which takes no variables and returns either a success
 * marker or an error message. It exposes a constant id, document and name, builds its selection
 * tree from SignOutMutationSelections, and parses replies into Data with
 * SignOutMutation_ResponseAdapter.
 */
package com.obdelio.dreambook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.obdelio.dreambook.graphql.adapter.SignOutMutation_ResponseAdapter
import com.obdelio.dreambook.graphql.selections.SignOutMutationSelections

/**
 * It has no properties, so it is a plain class; a Kotlin data class needs at least one constructor
 * parameter.
 */
class SignOutMutation() : Mutation<SignOutMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Because the class holds no state, any two instances are equal, and hashCode returns the class
   * hash so it stays consistent with this equality.
   */
  override fun equals(other: Any?): Boolean = other != null && this::class == other::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun adapter(): Adapter<Data> = SignOutMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.obdelio.dreambook.graphql.type.Mutation.type
  ).selections(SignOutMutationSelections.__root).build()

  /**
   * Writes nothing, since the operation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = Unit

  data class Data(
    val signOut: SignOut?,
  ) : Mutation.Data

  /**
   * The success fragment selects only __typename, so onSignOutSuccessResult carries nothing beyond
   * the type name, while onError holds the message on failure.
   */
  data class SignOut(
    val __typename: String,
    val onSignOutSuccessResult: OnSignOutSuccessResult?,
    val onError: OnError?,
  )

  /**
   * Success sign out result object
   */
  data class OnSignOutSuccessResult(
    val __typename: String,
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
        "6632f0d1a315c727180a5b65f4307000b94736b553e846d47bfe98aaa83c75e7"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * mutation SignOutMutation {
     *   signOut {
     *     __typename
     *     ... on SignOutSuccessResult {
     *       __typename
     *     }
     *     ... on Error {
     *       message
     *     }
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String = "mutation SignOutMutation { signOut { __typename ... on SignOutSuccessResult { __typename } ... on Error { message } } }"

    const val OPERATION_NAME: String = "SignOutMutation"
  }
}
