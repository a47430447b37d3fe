/*
 * Outcome of a sign-out: Success carries nothing, and UnknownError carries a message that may be
 * empty.
 */
package com.obdelio.dreambook.core.command.operations.authorizationCommands

sealed class SignOutCommandResult {
    object Success : SignOutCommandResult()

    data class UnknownError(val message: String): SignOutCommandResult()
}
