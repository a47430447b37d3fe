/*
 * Keeps the stored premium state in sync with billing purchases and the server's subscription info
 * for the current session. After the billing connection starts, network status, purchases and
 * per-session query results merge into one tuple stream. Each tuple drives a write to
 * PremiumDataStore, but only while the network is available. Local purchases take priority over
 * server data.
 */
package com.obdelio.dreambook.application.premium

import android.util.Log
import arrow.core.Either
import com.obdelio.dreambook.application.google.googleBilling.BillingClientWrapper
import com.obdelio.dreambook.application.network.NetworkStatus
import com.obdelio.dreambook.application.network.NetworkStatusTracker
import com.obdelio.dreambook.core.query.QueryDispatcher
import com.obdelio.dreambook.core.query.operations.subscriptionQueries.GetInfoAboutUserSubscriptionQuery
import com.obdelio.dreambook.database.dataStore.Premium
import com.obdelio.dreambook.database.dataStore.PremiumDataStore
import com.obdelio.dreambook.database.dataStore.SessionDataStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class PremiumSynchronizationManager(
    ioDispatcher: CoroutineDispatcher,
    private val networkStatusTracker: NetworkStatusTracker,
    internal val premiumDataStore: PremiumDataStore,
    internal val billingClientWrapper: BillingClientWrapper,
    internal val queryDispatcher: QueryDispatcher,
    internal val sessionDataStore: SessionDataStore,
) {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(ioDispatcher + SupervisorJob())

    /**
     * Each call launches another collector in the same scope.
     */
    fun init() {
        try {
            // A failure here is only recorded, so the collector below still starts.
            billingClientWrapper.startBillingConnection(coroutineScope)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // On every network status change, combine purchases with the server-side subscription info for the current session
        coroutineScope.launch {
            // transformLatest cancels the previous inner flow on each new status; the status
            // itself travels on as `it`.
            networkStatusTracker.networkStatus.transformLatest {
                // combine emits only once both purchases and the query flow have each emitted at
                // least once.
                emitAll(combine(billingClientWrapper.purchasesSubscribe, sessionDataStore.data.transformLatest { session ->
                    emitAll(
                        queryDispatcher.dispatch(GetInfoAboutUserSubscriptionQuery).map {
                            it to session
                        },
                    )
                }) { purchases, (data, session) -> Quad(purchases, data, it, session) })
            }.debounce(300L).collectLatest { (purchases, data, status, session) ->
                if (status is NetworkStatus.Available) {
                    // After the 300 ms debounce, nothing is written unless the status is
                    // Available.
                    when {
                        // Any purchase wins: even with a Left from the server, premium becomes
                        // active with expiry 0.
                        purchases.isNotEmpty() -> {
                            premiumDataStore.updateData {
                                Premium(
                                    isActive = true,
                                    expiryDateTime = 0,
                                )
                            }
                        }

                        // A Left only logs and keeps the stored value, and so does a Right whose
                        // value is null.
                        session != null -> when (data) {
                            is Either.Left -> {
                                Log.e("premium", "error = ${data.value}")
                            }
                            is Either.Right -> premiumDataStore.updateData { data.value ?: it }
                        }

                        else -> premiumDataStore.updateData {
                            // With no purchases and no session, premium is cleared to inactive.
                            Premium(
                                isActive = false,
                                expiryDateTime = 0,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A data class, so its componentN functions let the collector destructure the four values.
     */
    private data class Quad<A, B, C, D>(
        val first: A,
        val second: B,
        val third: C,
        val fourth: D,
    )
}
