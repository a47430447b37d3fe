/*
 * Describes a GraphQL mutation that sends a refresh token and reads back either a new access and
 * refresh token pair or an error message, implementing Apollo's Mutation contract.
 * serializeVariables writes the single refreshToken variable through the variables adapter.
 * adapter() turns the response JSON into Data. rootField() gives the selection tree rooted at the
 * schema's Mutation type. The companion object supplies the id, name and query text that id(),
 * name() and document() return.
 */
package com.obdelio.dreambook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.obdelio.dreambook.graphql.adapter.RefreshAccessTokenMutation_ResponseAdapter
import com.obdelio.dreambook.graphql.adapter.RefreshAccessTokenMutation_VariablesAdapter
import com.obdelio.dreambook.graphql.selections.RefreshAccessTokenMutationSelections

/**
 * refreshToken is typed Any because RefreshToken is a custom scalar in the document with no mapped
 * Kotlin type, so its value passes through CustomScalarAdapters when serialized.
 */
data class RefreshAccessTokenMutation(
  val refreshToken: Any
) : Mutation<RefreshAccessTokenMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RefreshAccessTokenMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = RefreshAccessTokenMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.obdelio.dreambook.graphql.type.Mutation.type
    )
    .selections(RefreshAccessTokenMutationSelections.__root)
    .build()
  }

  /**
   * refreshAccessToken is nullable, so a null here means the server returned no result object for
   * the mutation.
   */
  data class Data(
    val refreshAccessToken: RefreshAccessToken?
  ) : Mutation.Data

  /**
   * __typename names the concrete result type; the document's inline fragments select tokens for
   * RefreshAccessTokenSuccessResult and message for Error.
   */
  data class RefreshAccessToken(
    val __typename: String,
    val onRefreshAccessTokenSuccessResult: OnRefreshAccessTokenSuccessResult?,
    val onError: OnError?
  )

  data class OnRefreshAccessTokenSuccessResult(
    val accessToken: Any,
    val refreshToken: Any
  )

  data class OnError(
    val message: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "d2022ae64bbdbeef0d2a6dfc4856a270ed5187fd8c2303f2871a4e1d41398b6f"

    /**
     * The ${'$'} sequences in OPERATION_DOCUMENT put a literal dollar sign before refreshToken,
     * because a bare $ would start a Kotlin string template.
     */
    const val OPERATION_NAME: String = "RefreshAccessTokenMutation"

    /**
     * The minified query text of this operation.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation RefreshAccessTokenMutation(${'$'}refreshToken: RefreshToken!) { refreshAccessToken(refreshToken: ${'$'}refreshToken) { __typename ... on RefreshAccessTokenSuccessResult { accessToken refreshToken } ... on Error { message } } }"
  }
}
