/*
 * Runs Google sign-in and sign-out for the settings screen and exposes Compose state for the UI to
 * read. Both actions collect the network status flow, which transformWhile ends right after the
 * first Available value. Until then, each other status sets a connection-error flag after a
 * half-second delay. On Available, sign-out signs the Google client out and dispatches
 * SignOutCommand, while sign-in passes the task to googleAuthorization with a callback that sets
 * authorizationIsMade.
 */
package com.obdelio.dreambook.ui.destinations.settingsSection.authorization

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obdelio.dreambook.application.google.googleAuth.googleAuthorization
import com.obdelio.dreambook.application.network.NetworkStatus
import com.obdelio.dreambook.application.network.NetworkStatusTracker
import com.obdelio.dreambook.core.command.CommandDispatcher
import com.obdelio.dreambook.core.command.operations.authorizationCommands.SignOutCommand
import com.obdelio.dreambook.database.dataStore.PremiumDataStore
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch

@HiltViewModel
class AuthorizationViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val premiumDataStore: PremiumDataStore,
    private val commandDispatcher: CommandDispatcher,
    private val networkStatusTracker: NetworkStatusTracker
) : ViewModel() {

    /**
     * This is read once, when the ViewModel is built, so it does not change after a later sign-in
     * or sign-out here.
     */
    val account = GoogleSignIn.getLastSignedInAccount(context)

    /**
     * Set to true after a sign-out or by the sign-in callback, and never set back to false in this
     * class.
     */
    var authorizationIsMade by mutableStateOf(false)
        private set
    var premiumIsActive by mutableStateOf(false)
        private set
    var isNetworkConnectionError by mutableStateOf(false)
        private set

    init {
        viewModelScope.launch {
            // collectLatest copies each value the store emits into premiumIsActive until
            // viewModelScope is cancelled.
            premiumDataStore.data.collectLatest {
                premiumIsActive = it.isActive
            }
        }
    }

    fun changeNetworkConnectionErrorState(isNetworkConnectionError: Boolean) {
        this.isNetworkConnectionError = isNetworkConnectionError
    }

    fun signOutGoogleAccount() {
        viewModelScope.launch {
            // The statuses end with the first Available one, so the account action runs once.
            networkStatusTracker.networkStatus.transformWhile { emit(it); it !is NetworkStatus.Available }.collectLatest { networkStatus ->
                when (networkStatus) {
                    is NetworkStatus.Available -> {
                        val googleSignInClient = GoogleSignIn.getClient(
                            context,
                            GoogleSignInOptions.Builder().build()
                        )
                        // The Task that signOut returns is not awaited, so the dispatch and the
                        // flag below run without waiting for it.
                        googleSignInClient.signOut()

                        commandDispatcher.dispatch(SignOutCommand)
                        authorizationIsMade = true
                    }
                    else -> {
                        // With collectLatest, a newer status that arrives within these 500 ms
                        // cancels this block, so a short non-available status never sets the error
                        // flag.
                        delay(500)
                        changeNetworkConnectionErrorState(true)
                    }
                }
            }
        }
    }

    fun authorization(task: Task<GoogleSignInAccount>) {
        viewModelScope.launch {
            // This uses the same cut-off as sign-out. On Available, the error flag is left as it
            // is, so clearing it goes through changeNetworkConnectionErrorState.
            networkStatusTracker.networkStatus.transformWhile { emit(it); it !is NetworkStatus.Available }.collectLatest { networkStatus ->
                when (networkStatus) {
                    is NetworkStatus.Available -> {
                        googleAuthorization(
                            task,
                            commandDispatcher,
                            viewModelScope,
                            {
                                authorizationIsMade = true
                            }
                        )
                    }
                    else -> {
                        delay(500)
                        changeNetworkConnectionErrorState(true)
                    }
                }
            }
        }
    }
}
