/*
 * Refreshes the stored session tokens through an unauthenticated Apollo mutation, one call at a
 * time under a mutex. If the command's token no longer matches the stored one, the stored token is
 * returned without a request. Otherwise the stored refresh token is sent and, on success, both new
 * tokens are saved. Transport errors stay Left, while failed operations and error payloads become
 * UnknownError.
 */
package com.obdelio.dreambook.core.command.operations.authorizationCommands

import arrow.core.Either
import arrow.core.right
import com.apollographql.apollo3.ApolloClient
import com.obdelio.dreambook.application.apollo.ApolloOperationFailed
import com.obdelio.dreambook.application.apollo.ApolloOperationResult
import com.obdelio.dreambook.application.apollo.TechnicalError
import com.obdelio.dreambook.application.apollo.executeCatching
import com.obdelio.dreambook.core.command.CommandHandler
import com.obdelio.dreambook.database.dataStore.SessionDataStore
import com.obdelio.dreambook.graphql.RefreshAccessTokenMutation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex

class RefreshAccessTokenCommandHandlerImpl @Inject constructor(
    @UnauthenticatedApolloClient private val apolloClient: ApolloClient,
    private val sessionDataStore: SessionDataStore
) : CommandHandler<RefreshAccessTokenCommand, Either<TechnicalError, RefreshAccessTokenCommandResult>> {

    /**
     * Held across the read, the request and the write, so concurrent callers cause one refresh and
     * later ones find the new token.
     */
    private val mutex = Mutex()
    override suspend fun handle(command: RefreshAccessTokenCommand): Either<TechnicalError, RefreshAccessTokenCommandResult> {
        mutex.lock()
        try {
            // A data store that emits nothing yields SessionNotFound rather than an error.
            val session =
                sessionDataStore.data.firstOrNull() ?: return RefreshAccessTokenCommandResult.SessionNotFound.right()

            // Если accessToken уже обновлён другой операцией, запрос на сервер не выполняется,
            // а возвращается текущий токен из сессии.
            if (command.accessToken != session.accessToken) {
                return RefreshAccessTokenCommandResult.Success(session.accessToken).right()
            }

            // A Left from executeCatching is returned unchanged, because its type already matches
            // the handler's result.
            return when (val either = apolloClient.mutation(RefreshAccessTokenMutation(session.refreshToken))
                .executeCatching()) {
                is Either.Left -> either
                is Either.Right -> when (val result = either.value) {
                    // Ошибка запроса записывается в Crashlytics
                    is ApolloOperationResult.Failure -> {
                        FirebaseCrashlytics.getInstance()
                            .recordException(ApolloOperationFailed(result))

                        RefreshAccessTokenCommandResult
                            .UnknownError(ApolloOperationFailed(result).message.orEmpty())
                    }
                    is ApolloOperationResult.Success -> {
                        val mutation = result.data.refreshAccessToken!!

                        // Without a success branch the result is UnknownError carrying the error
                        // message, or empty text if there is none.
                        mutation.onRefreshAccessTokenSuccessResult
                            ?.let { response ->
                                sessionDataStore.updateData {
                                    // Keeps the other session fields and replaces both tokens, so
                                    // the next refresh sends the new refresh token.
                                    session.copy(
                                        accessToken = response.accessToken.toString(),
                                        refreshToken = response.refreshToken.toString()
                                    )
                                }

                                RefreshAccessTokenCommandResult.Success(response.accessToken.toString())
                            } ?: run {
                            RefreshAccessTokenCommandResult.UnknownError(mutation.onError?.message.orEmpty())
                        }
                    }
                }.right()
            }
        } finally {
            // Unlocking in finally means an exception or early return never leaves the mutex held.
            mutex.unlock()
        }
    }
}
