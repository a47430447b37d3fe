/*
 * Runs the anonymous sign-in GraphQL mutation one call at a time and maps every outcome into an
 * Either. Technical errors from executeCatching stay Left. Server failures, a missing payload and
 * non-success payloads become Right(UnknownError). Only a success payload writes a guest Session
 * into the SessionDataStore, and only then is Right(Success) returned.
 */
package com.obdelio.dreambook.core.command.operations.authorizationCommands

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.apollographql.apollo3.ApolloClient
import com.obdelio.dreambook.application.apollo.ApolloOperationFailed
import com.obdelio.dreambook.application.apollo.ApolloOperationResult
import com.obdelio.dreambook.application.apollo.TechnicalError
import com.obdelio.dreambook.application.apollo.executeCatching
import com.obdelio.dreambook.core.command.CommandHandler
import com.obdelio.dreambook.database.dataStore.Session
import com.obdelio.dreambook.database.dataStore.SessionDataStore
import com.obdelio.dreambook.graphql.SignInAnonymouslyMutation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex

class SignInAnonymouslyCommandHandlerImpl @Inject constructor(
  private val apolloClient: ApolloClient,
  private val sessionDataStore: SessionDataStore
) : CommandHandler<SignInAnonymouslyCommand, Either<TechnicalError, SignInAnonymouslyCommandResult>> {

  // Serializes concurrent anonymous sign-in requests
  private val mutex = Mutex()

  override suspend fun handle(
    command: SignInAnonymouslyCommand
  ): Either<TechnicalError, SignInAnonymouslyCommandResult> {
    // The lock is taken before the try, so the finally block only unlocks a mutex this call holds.
    // Concurrent callers wait and then each runs its own mutation in turn.
    mutex.lock()
    return try {
      when (val apolloResponse = apolloClient
        .mutation(SignInAnonymouslyMutation())
        .executeCatching()) {
        is Either.Left -> {
          apolloResponse.value.left()
        }

        is Either.Right -> {
          when (val result = apolloResponse.value) {
            is ApolloOperationResult.Failure -> {
              // The failure is wrapped in an exception so Crashlytics can record it. Its message
              // may be null, hence the empty-string fallback below.
              val error = ApolloOperationFailed(result)
              FirebaseCrashlytics.getInstance().recordException(error)
              SignInAnonymouslyCommandResult.UnknownError(error.message.orEmpty()).right()
            }

            is ApolloOperationResult.Success -> {
              when (val model = result.data.signInAnonymously) {
                // A null payload gives no error text, so the message is empty.
                null -> SignInAnonymouslyCommandResult.UnknownError("").right()

                else -> {
                  val data = model.onSignInAnonymouslySuccessResult

                  // A payload that is not the success variant reports its onError message, or an
                  // empty string when it carries none.
                  if (data == null) {
                    SignInAnonymouslyCommandResult.UnknownError(
                      model.onError?.message.orEmpty()
                    ).right()
                  } else {
                    // The session is written before Success is returned, so a caller that sees
                    // Success can read the new guest tokens.
                    sessionDataStore.updateData {
                      Session(
                        accessToken = data.accessToken.toString(),
                        refreshToken = data.refreshToken.toString(),
                        isGuest = true
                      )
                    }
                    SignInAnonymouslyCommandResult.Success.right()
                  }
                }
              }
            }
          }
        }
      }
    } finally {
      // Runs even when the mutation or the store write throws, so later callers are never blocked.
      mutex.unlock()
    }
  }
}
