/*
 * Converts the JSON response of the Google sign-in mutation into SignInWithGoogleMutation objects
 * and back. Data reads the top-level signInWithGoogle field, and SignInWithGoogle reads only its
 * __typename. That name decides whether OnSignInWithGoogleSuccessResult, OnError or neither then
 * reads the same JSON object a second time. The second read works because Data decodes that field
 * through a buffered object adapter, which keeps the whole object in memory so the reader can
 * rewind. toJson walks the same nesting in the same order to write the shape back out.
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
import com.obdelio.dreambook.graphql.SignInWithGoogleMutation

object SignInWithGoogleMutation_ResponseAdapter {
  object Data : Adapter<SignInWithGoogleMutation.Data> {
    /**
     * The position of a name in this list is what selectName returns, so index 0 below stands for
     * signInWithGoogle.
     */
    val RESPONSE_NAMES: List<String> = listOf("signInWithGoogle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignInWithGoogleMutation.Data {
      var _signInWithGoogle: SignInWithGoogleMutation.SignInWithGoogle? = null
      // selectName skips fields not in RESPONSE_NAMES and returns -1 at the end of the object,
      // which ends the loop; if signInWithGoogle never appears, the result holds null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so SignInWithGoogle can rewind it, and nullable()
          // turns a JSON null into a Kotlin null.
          0 -> _signInWithGoogle =
              SignInWithGoogle.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SignInWithGoogleMutation.Data(
          signInWithGoogle = _signInWithGoogle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignInWithGoogleMutation.Data
    ) {
      writer.name("signInWithGoogle")
      // A null signInWithGoogle is written as JSON null through the nullable() wrapper, matching
      // how fromJson reads it.
      SignInWithGoogle.obj(true).nullable().toJson(writer, customScalarAdapters, value.signInWithGoogle)
    }
  }

  /**
   * Decodes a field whose concrete type varies: only __typename is read directly, and that name
   * chooses which fragment adapters reread the buffered object.
   */
  object SignInWithGoogle : Adapter<SignInWithGoogleMutation.SignInWithGoogle> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignInWithGoogleMutation.SignInWithGoogle {
      var `__typename`: String? = null
      var _onSignInWithGoogleSuccessResult:
          SignInWithGoogleMutation.OnSignInWithGoogleSuccessResult? = null
      var _onError: SignInWithGoogleMutation.OnError? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A response object without __typename throws here, before any fragment is tried.
      if (`__typename` == null) {
        throw IllegalStateException("__typename was not found")
      }
      // True only when __typename is SignInWithGoogleSuccessResult; the operation variables and
      // adapter context are passed along for the check.
      if (possibleTypes("SignInWithGoogleSuccessResult").evaluate(
        customScalarAdapters.adapterContext.variables(),
          __typename,
          customScalarAdapters.adapterContext, null,
      )) {
        // The loop above has read to the end of the object, so rewind returns to its first field
        // and the fragment adapter can find accessToken and refreshToken.
        reader.rewind()
        _onSignInWithGoogleSuccessResult =
            OnSignInWithGoogleSuccessResult.fromJson(reader, customScalarAdapters)
      }
      // Either listed type name selects OnError. For example,
      // {"__typename":"UnspecifiedError","message":"x"} yields onError.message = "x" and
      // onSignInWithGoogleSuccessResult = null, while an unlisted name leaves both fragments null.
      if (possibleTypes("PurchaseInAppSubscriptionErrorDueToPaymentGatewayError",
          "UnspecifiedError",).evaluate(
        customScalarAdapters.adapterContext.variables(),
          __typename,
          customScalarAdapters.adapterContext, null,
      )) {
        reader.rewind()
        _onError = OnError.fromJson(reader, customScalarAdapters)
      }
      return SignInWithGoogleMutation.SignInWithGoogle(
          __typename = __typename,
          onSignInWithGoogleSuccessResult = _onSignInWithGoogleSuccessResult,
          onError = _onError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignInWithGoogleMutation.SignInWithGoogle
    ) {
      // The fragment fields below go into the same JSON object after __typename, mirroring how
      // fromJson reads one object for all of them.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // A fragment is written only when it was set, so a null fragment adds no fields.
      if (value.onSignInWithGoogleSuccessResult != null) {
        OnSignInWithGoogleSuccessResult.toJson(writer, customScalarAdapters,
            value.onSignInWithGoogleSuccessResult)
      }
      if (value.onError != null) {
        OnError.toJson(writer, customScalarAdapters, value.onError)
      }
    }
  }

  object OnSignInWithGoogleSuccessResult :
      Adapter<SignInWithGoogleMutation.OnSignInWithGoogleSuccessResult> {
    val RESPONSE_NAMES: List<String> = listOf("accessToken", "refreshToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignInWithGoogleMutation.OnSignInWithGoogleSuccessResult {
      // AnyAdapter accepts any JSON value, so each token keeps whatever shape the response holds,
      // such as a string or a map.
      var _accessToken: Any? = null
      var _refreshToken: Any? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _accessToken = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _refreshToken = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both tokens are required; if either is missing, its variable stays null and the !! throws
      // NullPointerException.
      return SignInWithGoogleMutation.OnSignInWithGoogleSuccessResult(
          accessToken = _accessToken!!,
          refreshToken = _refreshToken!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignInWithGoogleMutation.OnSignInWithGoogleSuccessResult
    ) {
      writer.name("accessToken")
      AnyAdapter.toJson(writer, customScalarAdapters, value.accessToken)

      writer.name("refreshToken")
      AnyAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    }
  }

  object OnError : Adapter<SignInWithGoogleMutation.OnError> {
    val RESPONSE_NAMES: List<String> = listOf("message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignInWithGoogleMutation.OnError {
      var _message: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent message and a JSON-null message both give a null message.
          0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SignInWithGoogleMutation.OnError(
          message = _message
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignInWithGoogleMutation.OnError
    ) {
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
