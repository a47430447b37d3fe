/*
 * Loads the in-app subscription for a navigation-argument id and exposes it as Compose state,
 * along with a sign-in flag and a network-error flag. On construction, a query flow fills
 * inAppSubscription and only logs failures. When authorization is called, it waits for an
 * Available network status, raising the error flag while offline, and then hands the sign-in task
 * to googleAuthorization.
 */
package com.obdelio.dreambook.ui.destinations.premium.authorization

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import com.obdelio.dreambook.application.google.googleAuth.googleAuthorization
import com.obdelio.dreambook.application.network.NetworkStatus
import com.obdelio.dreambook.application.network.NetworkStatusTracker
import com.obdelio.dreambook.core.command.CommandDispatcher
import com.obdelio.dreambook.core.models.InAppSubscription
import com.obdelio.dreambook.core.query.QueryDispatcher
import com.obdelio.dreambook.core.query.operations.subscriptionQueries.GetInAppSubscriptionQuery
import com.obdelio.dreambook.ui.destinations.navArgs
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch

@HiltViewModel
class AuthorizationSBPViewModel @Inject constructor(
    private val commandDispatcher: CommandDispatcher,
    private val queryDispatcher: QueryDispatcher,
    private val networkStatusTracker: NetworkStatusTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Read once at construction and used as the key of the subscription query.
     */
    private val subscriptionId = savedStateHandle.navArgs<AuthorizationSBPNavArgs>().subscriptionId

    /**
     * This class sets it to true only from the lambda passed to googleAuthorization and never
     * resets it.
     */
    var authorizationIsMade: Boolean by mutableStateOf(false)
        private set

    /**
     * Stays null until the first Right result, and a Left keeps the previous value.
     */
    var inAppSubscription: InAppSubscription? by mutableStateOf(null)
        private set

    /**
     * authorization only ever sets this to true, so changeNetworkConnectionErrorState is the only
     * way to clear it.
     */
    var isNetworkConnectionError: Boolean by mutableStateOf(false)
        private set

    init {
        viewModelScope.launch {
            queryDispatcher
                .dispatch(GetInAppSubscriptionQuery(subscriptionId))
                .collectLatest { result ->
                    when (result) {
                        is Either.Left -> {
                            // Failures change no state, so the UI sees no error for a failed
                            // lookup.
                            Log.e("AuthorizationSBPViewModel", "technicalError = ${result.value}")
                        }
                        is Either.Right -> {
                            inAppSubscription = result.value
                        }
                    }
                }
        }
    }

    fun changeNetworkConnectionErrorState(isNetworkConnectionError: Boolean) {
        this.isNetworkConnectionError = isNetworkConnectionError
    }

    /**
     * Авторизует пользователя через Google, если есть интернет
     */
    fun authorization(task: Task<GoogleSignInAccount>) {
        // Each call launches its own coroutine, so two calls wait independently and may each call
        // googleAuthorization.
        viewModelScope.launch {
            // collectLatest restarts this block on every status change until the first Available
            // one, which calls googleAuthorization once and ends the collecting.
            networkStatusTracker.networkStatus.transformWhile { emit(it); it !is NetworkStatus.Available }.collectLatest {
                if (it is NetworkStatus.Available) {
                    googleAuthorization(
                        task,
                        commandDispatcher,
                        viewModelScope,
                        { authorizationIsMade = true }
                    )
                } else {
                    // The delay debounces short outages: if a non-Available status is followed by
                    // Available within 300 ms, collectLatest cancels this block during the delay,
                    // and the error flag is never raised.
                    delay(500)
                    changeNetworkConnectionErrorState(true)
                }
            }
        }
    }
}
