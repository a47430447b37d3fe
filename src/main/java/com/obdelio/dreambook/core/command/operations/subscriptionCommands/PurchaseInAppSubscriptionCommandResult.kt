/*
 * Outcome of a subscription purchase: success with a confirmation URL and id, or an error message.
 */
package com.obdelio.dreambook.core.command.operations.subscriptionCommands

sealed class PurchaseInAppSubscriptionCommandResult {

    data class Success(val confirmationUrl: String, val id: String) : PurchaseInAppSubscriptionCommandResult()

    data class UnknownError(val message: String) : PurchaseInAppSubscriptionCommandResult()
}
