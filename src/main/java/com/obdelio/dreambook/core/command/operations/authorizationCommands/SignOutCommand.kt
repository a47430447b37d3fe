/*
 * Sign-out request; handling it yields either a TechnicalError or a SignOutCommandResult.
 */
package com.obdelio.dreambook.core.command.operations.authorizationCommands

import arrow.core.Either
import com.obdelio.dreambook.application.apollo.TechnicalError
import com.obdelio.dreambook.core.command.Command

object SignOutCommand : Command<
    Either<TechnicalError, SignOutCommandResult>
>
