/*
 * Outcome of a Google sign-in: Success, or UnknownError with a possibly empty message.
 */
package com.obdelio.dreambook.core.command.operations.authorizationCommands

sealed class SignInWithGoogleCommandResult {

    object Success : SignInWithGoogleCommandResult()

    data class UnknownError(val message: String) : SignInWithGoogleCommandResult()
}
