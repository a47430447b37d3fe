/*
 * Converts the JSON response of the refresh-access-token mutation to and from
 * RefreshAccessTokenMutation model objects. Data reads the single root field and passes its object
 * to RefreshAccessToken. RefreshAccessToken first reads only __typename, then rewinds the reader
 * and lets OnRefreshAccessTokenSuccessResult or OnError read the same object again, depending on
 * which type list the typename falls in. Writing goes the other way: each fragment that is present
 * writes its fields into the object already opened for __typename. The rewind depends on the
 * parent passing obj(true), so changing that wrapper changes how the nested object can be read.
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
import com.obdelio.dreambook.graphql.RefreshAccessTokenMutation

internal object RefreshAccessTokenMutation_ResponseAdapter {
  public object Data : Adapter<RefreshAccessTokenMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("refreshAccessToken")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RefreshAccessTokenMutation.Data {
      var refreshAccessToken: RefreshAccessTokenMutation.RefreshAccessToken? = null
      while(true) {
        // selectName gives the index of the next name found in RESPONSE_NAMES, and any other
        // result ends the loop, so a response without the field leaves refreshAccessToken null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) asks for a buffered object so that RefreshAccessToken can call
          // reader.rewind() and read it twice; nullable() turns a JSON null into a null field.
          0 -> refreshAccessToken = RefreshAccessToken.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return RefreshAccessTokenMutation.Data(
        refreshAccessToken = refreshAccessToken
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RefreshAccessTokenMutation.Data,
    ) {
      writer.name("refreshAccessToken")
      // The obj wrapper opens and closes the nested JSON object around RefreshAccessToken.toJson,
      // and nullable writes null when the field is absent.
      RefreshAccessToken.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.refreshAccessToken)
    }
  }

  public object RefreshAccessToken : Adapter<RefreshAccessTokenMutation.RefreshAccessToken> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RefreshAccessTokenMutation.RefreshAccessToken {
      var __typename: String? = null
      var onRefreshAccessTokenSuccessResult:
          RefreshAccessTokenMutation.OnRefreshAccessTokenSuccessResult? = null
      var onError: RefreshAccessTokenMutation.OnError? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val __typename_ = __typename
      // A missing __typename throws IllegalStateException, since the fragment choice below cannot
      // be made without it.
      check(__typename_ != null) {
        "__typename was not found"
      }
      // This is true only when the typename is in the listed set. For example,
      // "RefreshAccessTokenSuccessResult" fills onRefreshAccessTokenSuccessResult and leaves
      // onError null, and a typename in neither list leaves both null.
      if (possibleTypes("RefreshAccessTokenSuccessResult").evaluate(
              customScalarAdapters.adapterContext.variables(), __typename_,
              customScalarAdapters.adapterContext, null)) {
        // The loop above has already moved past __typename, so the reader goes back to the start
        // of the buffered object before the fragment reads its own fields.
        reader.rewind()
        onRefreshAccessTokenSuccessResult =
            OnRefreshAccessTokenSuccessResult.fromJson(reader, customScalarAdapters)
      }

      // The two type lists share no name, so at most one of the two fragments is filled.
      if (possibleTypes("PurchaseInAppSubscriptionErrorDueToPaymentGatewayError",
              "UnspecifiedError").evaluate(customScalarAdapters.adapterContext.variables(), __typename_,
              customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onError = OnError.fromJson(reader, customScalarAdapters)
      }

      return RefreshAccessTokenMutation.RefreshAccessToken(
        __typename = __typename_,
        onRefreshAccessTokenSuccessResult = onRefreshAccessTokenSuccessResult,
        onError = onError
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RefreshAccessTokenMutation.RefreshAccessToken,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // There is no beginObject here, so the fragment's fields go into the same JSON object as
      // __typename, which is the flat shape that fromJson reads back.
      if (value.onRefreshAccessTokenSuccessResult != null) {
        OnRefreshAccessTokenSuccessResult.toJson(writer, customScalarAdapters,
            value.onRefreshAccessTokenSuccessResult)
      }

      if (value.onError != null) {
        OnError.toJson(writer, customScalarAdapters, value.onError)
      }
    }
  }

  public object OnRefreshAccessTokenSuccessResult :
      Adapter<RefreshAccessTokenMutation.OnRefreshAccessTokenSuccessResult> {
    public val RESPONSE_NAMES: List<String> = listOf("accessToken", "refreshToken")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters):
        RefreshAccessTokenMutation.OnRefreshAccessTokenSuccessResult {
      var accessToken: Any? = null
      var refreshToken: Any? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // AnyAdapter accepts any JSON value, so each token keeps whatever shape the server sent.
          0 -> accessToken = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> refreshToken = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RefreshAccessTokenMutation.OnRefreshAccessTokenSuccessResult(
        accessToken = accessToken!!,
        refreshToken = refreshToken!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RefreshAccessTokenMutation.OnRefreshAccessTokenSuccessResult,
    ) {
      writer.name("accessToken")
      AnyAdapter.toJson(writer, customScalarAdapters, value.accessToken)
      writer.name("refreshToken")
      AnyAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    }
  }

  public object OnError : Adapter<RefreshAccessTokenMutation.OnError> {
    public val RESPONSE_NAMES: List<String> = listOf("message")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RefreshAccessTokenMutation.OnError {
      var message: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // message may be absent or null, and in either case the field ends up null.
          0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RefreshAccessTokenMutation.OnError(
        message = message
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RefreshAccessTokenMutation.OnError,
    ) {
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
