/*
 * Anonymous sign-in outcomes: Success, or UnknownError with a possibly empty message.
 */
package com.obdelio.dreambook.core.command.operations.authorizationCommands

sealed class SignInAnonymouslyCommandResult {
  object Success : SignInAnonymouslyCommandResult()

  data class UnknownError(val message: String) : SignInAnonymouslyCommandResult()
}
