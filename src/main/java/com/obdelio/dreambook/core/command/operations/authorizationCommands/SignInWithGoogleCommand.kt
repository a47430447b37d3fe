/*
 * Command carrying a Google ID token, answered with a TechnicalError or a
 * SignInWithGoogleCommandResult.
 */
package com.obdelio.dreambook.core.command.operations.authorizationCommands

import arrow.core.Either
import com.obdelio.dreambook.application.apollo.TechnicalError
import com.obdelio.dreambook.core.command.Command

data class SignInWithGoogleCommand(val idToken: String) :
  Command<Either<TechnicalError, SignInWithGoogleCommandResult>>
