/*
 * Requests a token refresh and carries the access token the caller saw, so the handler can detect
 * an earlier refresh.
 */
package com.obdelio.dreambook.core.command.operations.authorizationCommands

import arrow.core.Either
import com.obdelio.dreambook.application.apollo.TechnicalError
import com.obdelio.dreambook.core.command.Command

data class RefreshAccessTokenCommand(val accessToken: String) :
    Command<Either<TechnicalError, RefreshAccessTokenCommandResult>>
