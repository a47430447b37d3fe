/*
 * Converts the JSON response of the purchaseInAppSubscription mutation to and from the
 * PurchaseInAppSubscriptionMutation model classes, using Apollo's streaming JsonReader and
 * JsonWriter. Data reads the top field and passes that object to PurchaseInAppSubscription.
 * PurchaseInAppSubscription reads __typename first, then re-parses the same object once for each
 * fragment whose type condition matches. Each fragment adapter reads only its own fields, and the
 * success fragment nests Purchase. Writing walks the same tree, with the polymorphic adapter
 * emitting __typename followed by the fields of every non-null fragment.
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
import com.obdelio.dreambook.graphql.PurchaseInAppSubscriptionMutation

public object PurchaseInAppSubscriptionMutation_ResponseAdapter {
  public object Data : Adapter<PurchaseInAppSubscriptionMutation.Data> {
    /**
     * The position of each name in RESPONSE_NAMES is the index selectName returns, so the when
     * branches below must stay in step with this list's order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("purchaseInAppSubscription")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseInAppSubscriptionMutation.Data {
      var _purchaseInAppSubscription: PurchaseInAppSubscriptionMutation.PurchaseInAppSubscription? =
          null
      // Fields may arrive in any order, and the loop ends once selectName reports no further
      // listed name.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so PurchaseInAppSubscription.fromJson can call
          // reader.rewind() on it, and nullable() turns a JSON null into a null field.
          0 -> _purchaseInAppSubscription = PurchaseInAppSubscription.obj(true).nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appears, purchaseInAppSubscription is null rather than an error.
      return PurchaseInAppSubscriptionMutation.Data(
          purchaseInAppSubscription = _purchaseInAppSubscription
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PurchaseInAppSubscriptionMutation.Data,
    ) {
      // Only name/value pairs are written here, while obj() on the next line adds the braces
      // around the nested object.
      writer.name("purchaseInAppSubscription")
      PurchaseInAppSubscription.obj(true).nullable()
          .toJson(writer, customScalarAdapters, value.purchaseInAppSubscription)
    }
  }

  public object OnError : Adapter<PurchaseInAppSubscriptionMutation.OnError> {
    public val RESPONSE_NAMES: List<String> = listOf("message")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseInAppSubscriptionMutation.OnError {
      var _message: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null message leaves _message null.
          0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PurchaseInAppSubscriptionMutation.OnError(
          message = _message
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PurchaseInAppSubscriptionMutation.OnError,
    ) {
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }

  /**
   * Has the same single field as OnError, and both are filled when __typename is
   * PurchaseInAppSubscriptionErrorDueToPaymentGatewayError.
   */
  public object OnPurchaseInAppSubscriptionErrorDueToPaymentGatewayError :
      Adapter<PurchaseInAppSubscriptionMutation.OnPurchaseInAppSubscriptionErrorDueToPaymentGatewayError> {
    public val RESPONSE_NAMES: List<String> = listOf("message")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters):
        PurchaseInAppSubscriptionMutation.OnPurchaseInAppSubscriptionErrorDueToPaymentGatewayError {
      var _message: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PurchaseInAppSubscriptionMutation.OnPurchaseInAppSubscriptionErrorDueToPaymentGatewayError(
          message = _message
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PurchaseInAppSubscriptionMutation.OnPurchaseInAppSubscriptionErrorDueToPaymentGatewayError,
    ) {
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }

  public object OnPurchaseInAppSubscriptionSuccessResult :
      Adapter<PurchaseInAppSubscriptionMutation.OnPurchaseInAppSubscriptionSuccessResult> {
    public val RESPONSE_NAMES: List<String> = listOf("purchase")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters):
        PurchaseInAppSubscriptionMutation.OnPurchaseInAppSubscriptionSuccessResult {
      var _purchase: PurchaseInAppSubscriptionMutation.Purchase? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() without buffering is enough here because Purchase.fromJson never rewinds, and
          // there is no nullable(), so purchase is required.
          0 -> _purchase = Purchase.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the purchase key is absent, _purchase stays null and !! throws NullPointerException.
      return PurchaseInAppSubscriptionMutation.OnPurchaseInAppSubscriptionSuccessResult(
          purchase = _purchase!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PurchaseInAppSubscriptionMutation.OnPurchaseInAppSubscriptionSuccessResult,
    ) {
      writer.name("purchase")
      Purchase.obj().toJson(writer, customScalarAdapters, value.purchase)
    }
  }

  public object Purchase : Adapter<PurchaseInAppSubscriptionMutation.Purchase> {
    /**
     * Index 0 is confirmationUrl and index 1 is id, matching the branches on the lines that read
     * them.
     */
    public val RESPONSE_NAMES: List<String> = listOf("confirmationUrl", "id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseInAppSubscriptionMutation.Purchase {
      var _confirmationUrl: String? = null
      var _id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _confirmationUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // StringAdapter is used because id is non-null, and a missing id makes the !! below
          // throw.
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PurchaseInAppSubscriptionMutation.Purchase(
          confirmationUrl = _confirmationUrl,
          id = _id!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PurchaseInAppSubscriptionMutation.Purchase,
    ) {
      writer.name("confirmationUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.confirmationUrl)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  public object PurchaseInAppSubscription :
      Adapter<PurchaseInAppSubscriptionMutation.PurchaseInAppSubscription> {
    /**
     * The first pass looks only for __typename, and the fragment adapters read the other fields on
     * later passes.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PurchaseInAppSubscriptionMutation.PurchaseInAppSubscription {
      var _onPurchaseInAppSubscriptionSuccessResult:
          PurchaseInAppSubscriptionMutation.OnPurchaseInAppSubscriptionSuccessResult? = null
      var _onPurchaseInAppSubscriptionErrorDueToPaymentGatewayError:
          PurchaseInAppSubscriptionMutation.OnPurchaseInAppSubscriptionErrorDueToPaymentGatewayError? =
          null
      var _onError: PurchaseInAppSubscriptionMutation.OnError? = null
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without a type name no fragment can be chosen, so parsing fails here instead of returning
      // an object with every fragment null.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each matching fragment re-reads the object from its start
      if (possibleTypes("PurchaseInAppSubscriptionSuccessResult").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        // rewind() returns to the start of the buffered object, which works only because Data
        // wraps this adapter with obj(true).
        reader.rewind()
        _onPurchaseInAppSubscriptionSuccessResult =
            OnPurchaseInAppSubscriptionSuccessResult.fromJson(reader, customScalarAdapters)
      }
      // Worked example: __typename "PurchaseInAppSubscriptionErrorDueToPaymentGatewayError"
      // matches this check and the next one, so both fragments are filled and message is read
      // twice. "UnspecifiedError" fills only onError, and "PurchaseInAppSubscriptionSuccessResult"
      // fills only the success fragment.
      if (possibleTypes("PurchaseInAppSubscriptionErrorDueToPaymentGatewayError").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onPurchaseInAppSubscriptionErrorDueToPaymentGatewayError =
            OnPurchaseInAppSubscriptionErrorDueToPaymentGatewayError.fromJson(reader,
            customScalarAdapters)
      }
      // The generic OnError fragment covers two type names, so its check is independent of the
      // earlier ones and is not an else branch.
      if (possibleTypes("PurchaseInAppSubscriptionErrorDueToPaymentGatewayError",
          "UnspecifiedError").evaluate(customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onError = OnError.fromJson(reader, customScalarAdapters)
      }
      // Any __typename outside the three listed produces an object with only __typename set and
      // all three fragments null.
      return PurchaseInAppSubscriptionMutation.PurchaseInAppSubscription(
          __typename = __typename,
          onPurchaseInAppSubscriptionSuccessResult =
              _onPurchaseInAppSubscriptionSuccessResult,
          onPurchaseInAppSubscriptionErrorDueToPaymentGatewayError =
              _onPurchaseInAppSubscriptionErrorDueToPaymentGatewayError,
          onError = _onError
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PurchaseInAppSubscriptionMutation.PurchaseInAppSubscription,
    ) {
      // __typename is written first, then each non-null fragment writes its own fields into the
      // same open object, in the same order fromJson checks them.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onPurchaseInAppSubscriptionSuccessResult != null) {
        OnPurchaseInAppSubscriptionSuccessResult.toJson(writer, customScalarAdapters,
            value.onPurchaseInAppSubscriptionSuccessResult)
      }
      if (value.onPurchaseInAppSubscriptionErrorDueToPaymentGatewayError != null) {
        OnPurchaseInAppSubscriptionErrorDueToPaymentGatewayError.toJson(writer, customScalarAdapters,
            value.onPurchaseInAppSubscriptionErrorDueToPaymentGatewayError)
      }
      if (value.onError != null) {
        OnError.toJson(writer, customScalarAdapters, value.onError)
      }
    }
  }
}
