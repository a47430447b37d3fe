/*
 * Exchanges a Google ID token for session tokens through a GraphQL mutation and stores them. The
 * whole exchange runs under a mutex, so calls on one instance run one after another. A
 * TechnicalError from executeCatching stays on the Left. Server failures and error results become
 * a Right UnknownError.
 */
package com.obdelio.dreambook.core.command.operations.authorizationCommands

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.right
import com.apollographql.apollo3.ApolloClient
import com.obdelio.dreambook.application.apollo.ApolloOperationFailed
import com.obdelio.dreambook.application.apollo.ApolloOperationResult
import com.obdelio.dreambook.application.apollo.TechnicalError
import com.obdelio.dreambook.application.apollo.executeCatching
import com.obdelio.dreambook.core.command.CommandHandler
import com.obdelio.dreambook.database.dataStore.Session
import com.obdelio.dreambook.database.dataStore.SessionDataStore
import com.obdelio.dreambook.graphql.SignInWithGoogleMutation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SignInWithGoogleCommandHandlerImpl @Inject constructor(
    private val apolloClient: ApolloClient,
    private val sessionDataStore: SessionDataStore
) : CommandHandler<SignInWithGoogleCommand, Either<TechnicalError, SignInWithGoogleCommandResult>> {

    /**
     * Held across both the network call and the session write, so two sign-ins cannot interleave
     * and overwrite each other's tokens.
     */
    private val mutex = Mutex()

    override suspend fun handle(
        command: SignInWithGoogleCommand
    ): Either<TechnicalError, SignInWithGoogleCommandResult> =
        mutex.withLock {
            apolloClient
                .mutation(SignInWithGoogleMutation(command.idToken))
                .executeCatching()
                .flatMap { result ->
                    when (result) {
                        is ApolloOperationResult.Failure -> {
                            // Reported to Crashlytics but still returned as a Right UnknownError,
                            // not a TechnicalError; a null message becomes an empty string.
                            FirebaseCrashlytics.getInstance().recordException(
                                ApolloOperationFailed(result)
                            )
                            SignInWithGoogleCommandResult
                                .UnknownError(
                                    ApolloOperationFailed(result).message.orEmpty()
                                ).right()
                        }
                        is ApolloOperationResult.Success -> {
                            // Success data is expected to carry signInWithGoogle; if it is null,
                            // the !! throws instead of producing a result.
                            val signInWithGoogle = result.data
                                .signInWithGoogle!!
                            // Without the success member, the onError message, or an empty string
                            // when absent, becomes UnknownError.
                            if (signInWithGoogle
                                    .onSignInWithGoogleSuccessResult == null
                            ) {
                                SignInWithGoogleCommandResult
                                    .UnknownError(
                                        signInWithGoogle.onError?.message.orEmpty()
                                    )
                                    .right()
                            } else {
                                // The current session is ignored and fully replaced, and Success
                                // is returned only after updateData completes.
                                sessionDataStore.updateData { _ ->
                                    Session(
                                        signInWithGoogle.onSignInWithGoogleSuccessResult!!
                                            .accessToken.toString(),
                                        signInWithGoogle.onSignInWithGoogleSuccessResult!!
                                            .refreshToken.toString(),
                                        false
                                    )
                                }

                                SignInWithGoogleCommandResult
                                    .Success
                                    .right()
                            }
                        }
                    }
                }
        }
}
