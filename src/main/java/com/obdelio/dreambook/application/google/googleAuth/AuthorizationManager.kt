/*
 * Keeps the app signed in with the last Google account: once init starts collecting network status
 * on the manager's own IO scope, each Available status reads the stored account and dispatches its
 * ID token as a sign-in command.
 */
package com.obdelio.dreambook.application.google.googleAuth

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.obdelio.dreambook.application.network.NetworkStatus
import com.obdelio.dreambook.application.network.NetworkStatusTracker
import com.obdelio.dreambook.core.command.CommandDispatcher
import com.obdelio.dreambook.core.command.operations.authorizationCommands.SignInWithGoogleCommand
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AuthorizationManager(
    private val networkStatusTracker: NetworkStatusTracker,
    private val commandDispatcher: CommandDispatcher,
    private val context: Context,
    ioDispatcher: CoroutineDispatcher
) {
    /**
     * With SupervisorJob, a failing child coroutine does not cancel the scope or its other
     * children.
     */
    val coroutineScope =
        CoroutineScope(context = ioDispatcher + SupervisorJob())

    // Signs in again with the last Google account each time the network becomes available.
    fun init() {
        coroutineScope.launch {
            // collectLatest cancels a still-running block when a newer status arrives.
            networkStatusTracker.networkStatus.collectLatest { status ->
                if (status is NetworkStatus.Available) {
                    val account = mutableStateOf(GoogleSignIn.getLastSignedInAccount(context))

                    if (account.value != null) {
                        // An account with no token still dispatches, with an empty string.
                        val idToken = account.value?.idToken ?: ""
                        commandDispatcher.dispatch(SignInWithGoogleCommand(idToken))

                    }
                }
            }
        }
    }
}
