/*
 * Defines an Apollo Kotlin mutation that purchases an in-app subscription for a given platform and
 * subscription id. Apollo writes the two variables through the variables adapter and parses the
 * reply through the response adapter into Data. The reply is one of three shapes: a success result
 * carrying a purchase, a payment-gateway error message, or a generic Error message.
 */
package com.obdelio.dreambook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.obdelio.dreambook.graphql.adapter.PurchaseInAppSubscriptionMutation_ResponseAdapter
import com.obdelio.dreambook.graphql.adapter.PurchaseInAppSubscriptionMutation_VariablesAdapter
import com.obdelio.dreambook.graphql.selections.PurchaseInAppSubscriptionMutationSelections
import com.obdelio.dreambook.graphql.type.PlatformName

data class PurchaseInAppSubscriptionMutation(
  public val platformName: PlatformName,
  public val subscriptionId: String,
) : Mutation<PurchaseInAppSubscriptionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes platformName and subscriptionId as the mutation's variables; the operation declares
   * both as non-null, and the constructor's non-null types enforce this.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PurchaseInAppSubscriptionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field-by-field Data adapter so it reads and writes a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = PurchaseInAppSubscriptionMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.obdelio.dreambook.graphql.type.Mutation.type
  ).selections(PurchaseInAppSubscriptionMutationSelections.__root).build()

  public data class Data(
    public val purchaseInAppSubscription: PurchaseInAppSubscription?,
  ) : Mutation.Data

  /**
   * __typename names the concrete result type; each on* field is filled only when that type
   * satisfies the fragment's type condition, and is null otherwise.
   */
  public data class PurchaseInAppSubscription(
    public val __typename: String,
    public val onPurchaseInAppSubscriptionSuccessResult: OnPurchaseInAppSubscriptionSuccessResult?,
    public val onPurchaseInAppSubscriptionErrorDueToPaymentGatewayError:
        OnPurchaseInAppSubscriptionErrorDueToPaymentGatewayError?,
    public val onError: OnError?,
  )

  public data class OnPurchaseInAppSubscriptionSuccessResult(
    public val purchase: Purchase,
  )

  public data class Purchase(
    public val confirmationUrl: String?,
    public val id: String,
  )

  public data class OnPurchaseInAppSubscriptionErrorDueToPaymentGatewayError(
    public val message: String?,
  )

  public data class OnError(
    public val message: String?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "4d0901b6802ffe373eceef4b35c1f7fcfe626c34ccb0d62bc4dd4f3449388865"

    /**
     * ${'$'} emits a literal dollar sign, so Kotlin does not treat the GraphQL variables as string
     * templates; the selections here must match the response adapter.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation PurchaseInAppSubscription(${'$'}platformName: PlatformName!, ${'$'}subscriptionId: ID!) { purchaseInAppSubscription(platformName: ${'$'}platformName, subscriptionId: ${'$'}subscriptionId) { __typename ... on PurchaseInAppSubscriptionSuccessResult { purchase { confirmationUrl id } } ... on PurchaseInAppSubscriptionErrorDueToPaymentGatewayError { message } ... on Error { message } } }"

    public const val OPERATION_NAME: String = "PurchaseInAppSubscription"
  }
}
