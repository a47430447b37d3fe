/*
 * Converts the JSON response of the anonymous sign-in mutation to and from
 * SignInAnonymouslyMutation model objects. Data reads the root field signInAnonymously through a
 * buffered, nullable wrapper around SignInAnonymously. SignInAnonymously reads __typename first,
 * then rewinds to the start of that object so that OnSignInAnonymouslySuccessResult or OnError can
 * decode it according to the typename. On output, __typename is written first and the matching
 * fragment adds its fields to the same object. Reading a fragment needs both the rewindable reader
 * and the typename, so the order of these steps cannot be swapped.
 */
package com.obdelio.dreambook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.obdelio.dreambook.graphql.SignInAnonymouslyMutation

internal object SignInAnonymouslyMutation_ResponseAdapter {
  public object Data : Adapter<SignInAnonymouslyMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("signInAnonymously")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignInAnonymouslyMutation.Data {
      var signInAnonymously: SignInAnonymouslyMutation.SignInAnonymously? = null
      while(true) {
        // Reading stops at the first result of selectName that is not a known index; if
        // signInAnonymously never appears, it stays null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true flag buffers the nested object, which is what makes the later reader.rewind()
          // calls in SignInAnonymously possible.
          0 -> signInAnonymously = SignInAnonymously.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SignInAnonymouslyMutation.Data(
        signInAnonymously = signInAnonymously
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignInAnonymouslyMutation.Data,
    ) {
      writer.name("signInAnonymously")
      // The wrapper writes the enclosing braces around SignInAnonymously's fields, or a JSON null
      // if there is no value.
      SignInAnonymously.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.signInAnonymously)
    }
  }

  public object SignInAnonymously : Adapter<SignInAnonymouslyMutation.SignInAnonymously> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignInAnonymouslyMutation.SignInAnonymously {
      var __typename: String? = null
      var onSignInAnonymouslySuccessResult:
          SignInAnonymouslyMutation.OnSignInAnonymouslySuccessResult? = null
      var onError: SignInAnonymouslyMutation.OnError? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val __typename_ = __typename
      // fromJson cannot choose a fragment without a typename, so an object that lacks one fails
      // here with IllegalStateException.
      check(__typename_ != null) {
        "__typename was not found"
      }
      // For example, a typename of "SignInAnonymouslySuccessResult" matches only this check, so
      // onSignInAnonymouslySuccessResult is set and onError stays null.
      if (possibleTypes("SignInAnonymouslySuccessResult").evaluate(
              customScalarAdapters.adapterContext.variables(), __typename_,
              customScalarAdapters.adapterContext, null)) {
        // The reader has already gone past __typename, so it must be moved back before the success
        // fields can be read from the same object.
        reader.rewind()
        onSignInAnonymouslySuccessResult =
            OnSignInAnonymouslySuccessResult.fromJson(reader, customScalarAdapters)
      }

      // A typename that matches neither this list nor the one above leaves both fragments null,
      // and only __typename is kept.
      if (possibleTypes("PurchaseInAppSubscriptionErrorDueToPaymentGatewayError",
              "UnspecifiedError").evaluate(customScalarAdapters.adapterContext.variables(), __typename_,
              customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onError = OnError.fromJson(reader, customScalarAdapters)
      }

      return SignInAnonymouslyMutation.SignInAnonymously(
        __typename = __typename_,
        onSignInAnonymouslySuccessResult = onSignInAnonymouslySuccessResult,
        onError = onError
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignInAnonymouslyMutation.SignInAnonymously,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes into the object that already holds __typename rather than into a
      // nested one, which matches how fromJson reads it.
      if (value.onSignInAnonymouslySuccessResult != null) {
        OnSignInAnonymouslySuccessResult.toJson(writer, customScalarAdapters,
            value.onSignInAnonymouslySuccessResult)
      }

      if (value.onError != null) {
        OnError.toJson(writer, customScalarAdapters, value.onError)
      }
    }
  }

  public object OnSignInAnonymouslySuccessResult :
      Adapter<SignInAnonymouslyMutation.OnSignInAnonymouslySuccessResult> {
    public val RESPONSE_NAMES: List<String> = listOf("accessToken", "refreshToken")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters):
        SignInAnonymouslyMutation.OnSignInAnonymouslySuccessResult {
      var accessToken: Any? = null
      var refreshToken: Any? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Any JSON value is accepted for either token and is stored unchanged as Any.
          0 -> accessToken = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> refreshToken = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SignInAnonymouslyMutation.OnSignInAnonymouslySuccessResult(
        accessToken = accessToken!!,
        refreshToken = refreshToken!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignInAnonymouslyMutation.OnSignInAnonymouslySuccessResult,
    ) {
      writer.name("accessToken")
      AnyAdapter.toJson(writer, customScalarAdapters, value.accessToken)
      writer.name("refreshToken")
      AnyAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    }
  }

  public object OnError : Adapter<SignInAnonymouslyMutation.OnError> {
    public val RESPONSE_NAMES: List<String> = listOf("message")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignInAnonymouslyMutation.OnError {
      var message: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter lets message be a JSON null, and a message that never appears
          // also leaves it null.
          0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SignInAnonymouslyMutation.OnError(
        message = message
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignInAnonymouslyMutation.OnError,
    ) {
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
