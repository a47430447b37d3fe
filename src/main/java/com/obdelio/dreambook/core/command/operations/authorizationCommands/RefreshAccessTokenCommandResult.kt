/*
 * Outcomes of a token refresh: a missing session, a new access token, or an error message.
 */
package com.obdelio.dreambook.core.command.operations.authorizationCommands

/**
 * Результат команды обновления токена доступа.
 */
sealed class RefreshAccessTokenCommandResult {
    /**
     * Returned when the data store emits no session.
     */
    object SessionNotFound : RefreshAccessTokenCommandResult()
    data class Success(val accessToken: String) : RefreshAccessTokenCommandResult()
    data class UnknownError(val message: String) : RefreshAccessTokenCommandResult()
}
