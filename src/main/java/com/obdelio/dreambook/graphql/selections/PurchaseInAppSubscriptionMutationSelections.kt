/*
 * Describes the purchase mutation's result; the mutation is called with platformName and
 * subscriptionId variables. The result is read by __typename and three inline fragments: a success
 * result yields the purchase id and confirmationUrl, the payment-gateway error yields message, and
 * the Error fragment yields message for either of its two possible types. The lists are declared
 * bottom-up because object properties initialize in order and each list embeds those above it.
 */
package com.obdelio.dreambook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object PurchaseInAppSubscriptionMutationSelections {
  /**
   * confirmationUrl is nullable, so a successful purchase may have no URL, while id is non-null.
   */
  private val __purchase: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "confirmationUrl",
      type = com.obdelio.dreambook.graphql.type.GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "id",
      type = com.obdelio.dreambook.graphql.type.GraphQLID.type.notNull()
    )
    .build()
  )

  /**
   * purchase is non-null, so a success result must include it.
   */
  private val __onPurchaseInAppSubscriptionSuccessResult: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "purchase",
      type = com.obdelio.dreambook.graphql.type.InAppSubscriptionPurchase.type.notNull()
    )
    .selections(__purchase)
    .build()
  )

  private val __onPurchaseInAppSubscriptionErrorDueToPaymentGatewayError: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "message",
      type = com.obdelio.dreambook.graphql.type.GraphQLString.type
    )
    .build()
  )

  /**
   * Selected through the Error fragment; for a gateway error both this list and the one above
   * match, and both ask for the same message field.
   */
  private val __onError: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "message",
      type = com.obdelio.dreambook.graphql.type.GraphQLString.type
    )
    .build()
  )

  /**
   * Fragments are matched against __typename. For example, UnspecifiedError matches only Error and
   * yields message, PurchaseInAppSubscriptionErrorDueToPaymentGatewayError matches two fragments,
   * and a success result matches only the first.
   */
  private val __purchaseInAppSubscription: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.obdelio.dreambook.graphql.type.GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "PurchaseInAppSubscriptionSuccessResult",
      possibleTypes = listOf(
      "PurchaseInAppSubscriptionSuccessResult")
    )
    .selections(__onPurchaseInAppSubscriptionSuccessResult)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "PurchaseInAppSubscriptionErrorDueToPaymentGatewayError",
      possibleTypes = listOf(
      "PurchaseInAppSubscriptionErrorDueToPaymentGatewayError")
    )
    .selections(__onPurchaseInAppSubscriptionErrorDueToPaymentGatewayError)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Error",
      possibleTypes = listOf(
      "PurchaseInAppSubscriptionErrorDueToPaymentGatewayError",
      "UnspecifiedError")
    )
    .selections(__onError)
    .build()
  )

  /**
   * The result field is nullable; its two arguments are taken from variables of the same names.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "purchaseInAppSubscription",
      type = com.obdelio.dreambook.graphql.type.PurchaseInAppSubscriptionResult.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "platformName",
        value = CompiledVariable("platformName")
      )
      .build(),
      CompiledArgument.Builder(
        name = "subscriptionId",
        value = CompiledVariable("subscriptionId")
      )
      .build()))
    .selections(__purchaseInAppSubscription)
    .build()
  )
}
