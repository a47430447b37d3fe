/*
 * Converts the JSON response of the sign-out mutation into SignOutMutation objects and back. Data
 * reads the signOut field through a buffered, nullable object adapter. SignOut reads __typename
 * and uses it to choose whether OnSignOutSuccessResult or OnError rereads that same buffered
 * object after a rewind. toJson writes the same nesting back in the same order.
 */
package com.obdelio.dreambook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.obdelio.dreambook.graphql.SignOutMutation

object SignOutMutation_ResponseAdapter {
  object Data : Adapter<SignOutMutation.Data> {
    /**
     * Index 0 from selectName below refers to signOut; any other field is skipped.
     */
    val RESPONSE_NAMES: List<String> = listOf("signOut")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignOutMutation.Data {
      var _signOut: SignOutMutation.SignOut? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffering from obj(true) is what lets SignOut call rewind later; nullable() maps a
          // JSON null signOut to null.
          0 -> _signOut = SignOut.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SignOutMutation.Data(
          signOut = _signOut
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignOutMutation.Data
    ) {
      writer.name("signOut")
      // Writes JSON null when signOut is null, matching the nullable read in fromJson.
      SignOut.obj(true).nullable().toJson(writer, customScalarAdapters, value.signOut)
    }
  }

  object SignOut : Adapter<SignOutMutation.SignOut> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignOutMutation.SignOut {
      // Only __typename is selected on this first pass, and fragment fields in the same object are
      // skipped until a rewind.
      var `__typename`: String? = null
      var _onSignOutSuccessResult: SignOutMutation.OnSignOutSuccessResult? = null
      var _onError: SignOutMutation.OnError? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing __typename stops parsing with IllegalStateException, since no fragment can be
      // chosen without it.
      if (`__typename` == null) {
        throw IllegalStateException("__typename was not found")
      }
      if (possibleTypes("SignOutSuccessResult").evaluate(
        customScalarAdapters.adapterContext.variables(),
          __typename,
          customScalarAdapters.adapterContext, null,
      )) {
        // Rewinds to the start of the buffered object, so OnSignOutSuccessResult reads __typename
        // again from the first field.
        reader.rewind()
        _onSignOutSuccessResult = OnSignOutSuccessResult.fromJson(reader, customScalarAdapters)
      }
      // For SignOutSuccessResult, only the success fragment is set. For either listed error type,
      // only onError is set. Any other name returns a SignOut with both fragments null.
      if (possibleTypes("PurchaseInAppSubscriptionErrorDueToPaymentGatewayError",
          "UnspecifiedError",).evaluate(
        customScalarAdapters.adapterContext.variables(),
          __typename,
          customScalarAdapters.adapterContext, null,
      )) {
        reader.rewind()
        _onError = OnError.fromJson(reader, customScalarAdapters)
      }
      return SignOutMutation.SignOut(
          __typename = __typename,
          onSignOutSuccessResult = _onSignOutSuccessResult,
          onError = _onError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignOutMutation.SignOut
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Each fragment is written only when it was set, so a null fragment adds nothing after
      // __typename.
      if (value.onSignOutSuccessResult != null) {
        OnSignOutSuccessResult.toJson(writer, customScalarAdapters,
            value.onSignOutSuccessResult)
      }
      if (value.onError != null) {
        OnError.toJson(writer, customScalarAdapters, value.onError)
      }
    }
  }

  /**
   * The success fragment carries only __typename and no other data.
   */
  object OnSignOutSuccessResult : Adapter<SignOutMutation.OnSignOutSuccessResult> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignOutMutation.OnSignOutSuccessResult {
      var `__typename`: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // SignOut calls this only after finding __typename in the same object, so on that path the
      // !! does not throw.
      return SignOutMutation.OnSignOutSuccessResult(
          __typename = `__typename`!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignOutMutation.OnSignOutSuccessResult
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  object OnError : Adapter<SignOutMutation.OnError> {
    val RESPONSE_NAMES: List<String> = listOf("message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignOutMutation.OnError {
      var _message: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent message and a JSON-null message both give a null message.
          0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SignOutMutation.OnError(
          message = _message
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignOutMutation.OnError
    ) {
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
