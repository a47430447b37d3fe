/*
 * Singleton command for anonymous sign-in, resolving to a TechnicalError or a
 * SignInAnonymouslyCommandResult.
 */
package com.obdelio.dreambook.core.command.operations.authorizationCommands

import arrow.core.Either
import com.obdelio.dreambook.application.apollo.TechnicalError
import com.obdelio.dreambook.core.command.Command

object SignInAnonymouslyCommand : Command<Either<TechnicalError, SignInAnonymouslyCommandResult>>
