/*
 * Command naming the subscription to buy; its result is either a technical error or a purchase
 * outcome.
 */
package com.obdelio.dreambook.core.command.operations.subscriptionCommands

import arrow.core.Either
import com.obdelio.dreambook.application.apollo.TechnicalError
import com.obdelio.dreambook.core.command.Command

data class PurchaseInAppSubscriptionCommand(
    val subscriptionId: String,
) : Command<Either<TechnicalError, PurchaseInAppSubscriptionCommandResult>>
