/*
 * Starts a subscription purchase as soon as the view model is created and exposes its progress as
 * Compose state. The init block dispatches the purchase command for the subscription id taken from
 * the navigation arguments. A failed dispatch or an unknown result becomes an error; a success
 * publishes the confirmation URL and hands the purchase id to followPurchase, which polls until
 * the status is final. All state is written from viewModelScope, so the polling ends when the view
 * model is cleared.
 */
package com.obdelio.dreambook.ui.destinations.premium.pendingStatusPurchase

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import com.obdelio.dreambook.application.chat.ErrorType
import com.obdelio.dreambook.core.command.CommandDispatcher
import com.obdelio.dreambook.core.command.operations.subscriptionCommands.PurchaseInAppSubscriptionCommand
import com.obdelio.dreambook.core.command.operations.subscriptionCommands.PurchaseInAppSubscriptionCommandResult
import com.obdelio.dreambook.core.models.PurchaseStatus
import com.obdelio.dreambook.core.query.QueryDispatcher
import com.obdelio.dreambook.core.query.operations.subscriptionQueries.GetInAppSubscriptionPurchaseQuery
import com.obdelio.dreambook.core.query.operations.subscriptionQueries.GetInfoAboutUserSubscriptionQuery
import com.obdelio.dreambook.database.dataStore.PremiumDataStore
import com.obdelio.dreambook.ui.destinations.navArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Buys the SBP subscription: gets the bank's confirmation URL, then follows the purchase's status
 * until the backend confirms or cancels it.
 */
@HiltViewModel
class PendingStatusPurchaseViewModel @Inject constructor(
    private val queryDispatcher: QueryDispatcher,
    private val commandDispatcher: CommandDispatcher,
    private val premiumDataStore: PremiumDataStore,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Read once from the navigation arguments; the purchase is started for this id only.
     */
    private val subscriptionId = savedStateHandle.navArgs<PendingStatusPurchaseNavArgs>().subscriptionId

    /**
     * Empty until the backend gives the purchase's confirmation URL.
     */
    var confirmationUrl: String by mutableStateOf("")
        private set

    /**
     * Stays null until the first status query succeeds; each status the poll receives is published
     * here in turn.
     */
    var purchaseStatus: PurchaseStatus? by mutableStateOf(null)
        private set

    /**
     * Set after a failure while the poll keeps running, so the screen decides when to clear it
     * through onErrorChange.
     */
    var error: ErrorType? by mutableStateOf(null)
        private set

    fun onErrorChange(error: ErrorType?) {
        this.error = error
    }

    init {
        viewModelScope.launch {
            // A Left means the command itself failed and is shown as a network problem; a Right
            // carrying UnknownError came back from the backend and is shown as a server problem.
            when (val result = commandDispatcher.dispatch(PurchaseInAppSubscriptionCommand(subscriptionId))) {
                is Either.Left -> onErrorChange(ErrorType.Network)
                is Either.Right -> when (val purchase = result.value) {
                    is PurchaseInAppSubscriptionCommandResult.UnknownError -> onErrorChange(ErrorType.Server)
                    is PurchaseInAppSubscriptionCommandResult.Success -> {
                        confirmationUrl = purchase.confirmationUrl
                        // Called inline, so this coroutine stays suspended here for the whole
                        // poll.
                        followPurchase(purchase.id)
                    }
                }
            }
        }
    }

    /**
     * Asks for the status every [POLL_DELAY] ms until it is final; a confirmed purchase stores the
     * backend's subscription info.
     */
    private suspend fun followPurchase(purchaseId: String) {
        // A failed query leaves purchaseStatus unchanged, so a network error only leads to another
        // try after the delay.
        while (purchaseStatus != PurchaseStatus.CONFIRMED && purchaseStatus != PurchaseStatus.CANCELED) {
            when (val result = queryDispatcher.dispatch(GetInAppSubscriptionPurchaseQuery(purchaseId)).first()) {
                is Either.Left -> onErrorChange(ErrorType.Network)
                is Either.Right -> purchaseStatus = result.value
            }
            // A confirmed status skips the wait and leaves the loop at once; a canceled one still
            // waits one period before the loop exits.
            if (purchaseStatus != PurchaseStatus.CONFIRMED) delay(POLL_DELAY)
        }
        // Only a confirmed purchase gets past here; its subscription info replaces the stored
        // premium data, and a failed or null answer leaves the store as it was.
        if (purchaseStatus == PurchaseStatus.CANCELED) return
        val info = queryDispatcher.dispatch(GetInfoAboutUserSubscriptionQuery).first()
        if (info is Either.Right) info.value?.let { premium -> premiumDataStore.updateData { premium } }
    }

    private companion object {
        const val POLL_DELAY = 3000L
    }
}
