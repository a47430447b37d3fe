/*
 * Signs the user out by sending a sign-out GraphQL mutation and turning the response into a
 * SignOutCommandResult. handle holds a per-instance mutex and runs on the IO dispatcher, so calls
 * on one instance run one after another. Technical failures stay on the Left of the Either. Failed
 * operations are reported to Crashlytics and returned as UnknownError. Only a success branch in
 * the response clears the stored session.
 */
package com.obdelio.dreambook.core.command.operations.authorizationCommands

import arrow.core.Either

import com.apollographql.apollo3.ApolloClient
import com.obdelio.dreambook.application.apollo.ApolloOperationFailed
import com.obdelio.dreambook.application.apollo.ApolloOperationResult
import com.obdelio.dreambook.application.apollo.TechnicalError
import com.obdelio.dreambook.application.apollo.executeCatching
import com.obdelio.dreambook.core.command.Command
import com.obdelio.dreambook.core.command.CommandHandler
import com.obdelio.dreambook.database.dataStore.SessionDataStore
import com.obdelio.dreambook.graphql.SignOutMutation
import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SignOutCommandHandlerImpl @Inject constructor(
    private val apolloClient: ApolloClient,
    private val sessionDataStore: SessionDataStore,
): CommandHandler<SignOutCommand, Either<TechnicalError, SignOutCommandResult>> {
    /**
     * Held for the whole of handle, so a second call on the same instance waits until the first
     * has finished, including clearing the session.
     */
    private val mutex = Mutex()

    override suspend fun handle(command: SignOutCommand): Either<TechnicalError, SignOutCommandResult> =
        mutex.withLock {
            withContext(Dispatchers.IO) {
                val mutation = apolloClient.mutation(mutation = SignOutMutation())
                // map changes only the Right side, so a TechnicalError on the Left is returned as
                // is: it is not recorded to Crashlytics and the session is left alone.
                mutation.executeCatching()
                    .map { result ->
                        when (result) {
                            is ApolloOperationResult.Failure -> {
                                // ApolloOperationFailed is built twice, once for the report and
                                // once for the message; a null message becomes an empty string.
                                FirebaseCrashlytics.getInstance().recordException(ApolloOperationFailed(result))

                                SignOutCommandResult.UnknownError(
                                    message = ApolloOperationFailed(result).message ?: ""
                                )
                            }
                            is ApolloOperationResult.Success -> {
                                val data = result.data.signOut!!

                                when {
                                    // A response without the success branch counts as a failure:
                                    // the error message is passed on, or an empty string if there
                                    // is none, and the session is kept.
                                    data.onSignOutSuccessResult == null -> {
                                        SignOutCommandResult.UnknownError(message = data.onError?.message ?: "")
                                    }
                                    else -> {
                                        // Clear the stored session after a successful sign-out
                                        sessionDataStore.updateData { null }
                                        SignOutCommandResult.Success
                                    }
                                }
                            }
                        }
                    }
            }
        }
}
