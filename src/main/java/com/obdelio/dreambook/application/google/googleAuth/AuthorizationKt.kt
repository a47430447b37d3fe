/*
 * Reads a Google sign-in task's account on the IO dispatcher, hands it to the caller, dispatches
 * its ID token as a sign-in command, then runs the back-stack callback; API failures are logged
 * and reported.
 */
package com.obdelio.dreambook.application.google.googleAuth

import android.content.ContentValues
import android.util.Log
import com.obdelio.dreambook.core.command.CommandDispatcher
import com.obdelio.dreambook.core.command.operations.authorizationCommands.SignInWithGoogleCommand
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun googleAuthorization(
    task: Task<GoogleSignInAccount>?,
    commandDispatcher: CommandDispatcher,
    coroutineScope: CoroutineScope,
    valueForBackStackChange: () -> Unit = {},
    valueChange: (GoogleSignInAccount) -> Unit = {}
) {
    coroutineScope.launch {
        withContext(Dispatchers.IO) {
            try {
                // A null task ends the block silently, so neither callback runs; a task that
                // failed with an ApiException rethrows it here.
                val account = task?.getResult(ApiException::class.java) ?: return@withContext
                valueChange(account)
                // A missing token is still sent, as an empty string, rather than skipping the
                // command.
                val idToken = account.idToken ?: ""
                commandDispatcher.dispatch(SignInWithGoogleCommand(idToken))
                // Runs only after dispatch returns, and not when an ApiException was caught.
                valueForBackStackChange()
            } catch (e: ApiException) {
                Log.e(ContentValues.TAG, "ApiException = $e")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
