/*
 * Sends the purchase-subscription GraphQL mutation built from the command and turns the response
 * into a purchase result. Calls are serialised by a mutex and run on the IO dispatcher.
 * Transport-level problems stay on the left of the Either. Failed operations and error responses
 * both become UnknownError on the right, and only failed operations are reported to Crashlytics.
 */
package com.obdelio.dreambook.core.command.operations.subscriptionCommands

import arrow.core.Either
import com.apollographql.apollo3.ApolloClient
import com.obdelio.dreambook.application.apollo.ApolloOperationFailed
import com.obdelio.dreambook.application.apollo.ApolloOperationResult
import com.obdelio.dreambook.application.apollo.TechnicalError
import com.obdelio.dreambook.application.apollo.executeCatching
import com.obdelio.dreambook.core.command.CommandHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class PurchaseInAppSubscriptionCommandHandler @Inject constructor(
    private val apolloClient: ApolloClient,
) : CommandHandler<PurchaseInAppSubscriptionCommand, Either<TechnicalError, PurchaseInAppSubscriptionCommandResult>> {

    /**
     * Held per handler instance, so it serialises only calls made through the same handler object.
     */
    private val mutex = Mutex()

    override suspend fun handle(
        command: PurchaseInAppSubscriptionCommand
    ): Either<TechnicalError, PurchaseInAppSubscriptionCommandResult> {
        // A second purchase through this handler suspends here until the first finishes. The lock
        // is released when the inner return exits the block.
        mutex.withLock {
            return withContext(Dispatchers.IO) {
                // executeCatching yields an Either, and map rewrites only its right side. A
                // TechnicalError therefore passes through unchanged as the handler's result.
                apolloClient.mutation(command.toMutation())
                    .executeCatching()
                    .map { result ->
                        when (result) {
                            is ApolloOperationResult.Failure -> {
                                // The failure is wrapped as an exception so Crashlytics can record
                                // it. It reaches the caller as UnknownError, falling back to an
                                // empty string when the exception has no message.
                                val apolloException = ApolloOperationFailed(result)
                                FirebaseCrashlytics.getInstance().recordException(apolloException)
                                PurchaseInAppSubscriptionCommandResult.UnknownError(
                                    apolloException.message ?: "",
                                )
                            }
                            is ApolloOperationResult.Success -> {
                                val purchaseInAppSubscription = result.data.purchaseInAppSubscription
                                // The response is read as a union. A non-null success member gives
                                // Success with the purchase id and confirmation URL, using an
                                // empty string when the URL is null. Otherwise the error member's
                                // message, or an empty string, goes into UnknownError.
                                if (purchaseInAppSubscription!!.onPurchaseInAppSubscriptionSuccessResult != null) {
                                    PurchaseInAppSubscriptionCommandResult.Success(
                                        confirmationUrl = purchaseInAppSubscription.onPurchaseInAppSubscriptionSuccessResult!!.purchase.confirmationUrl
                                            ?: "",
                                        id = purchaseInAppSubscription.onPurchaseInAppSubscriptionSuccessResult!!.purchase.id,
                                    )
                                } else {
                                    PurchaseInAppSubscriptionCommandResult.UnknownError(
                                        purchaseInAppSubscription.onError?.message ?: "",
                                    )
                                }
                            }
                        }
                    }
            }
        }
    }
}
