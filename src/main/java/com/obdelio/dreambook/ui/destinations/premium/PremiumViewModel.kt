/*
 * Keeps the premium screens' state in Compose state, so the UI recomposes whenever a value
 * changes. On creation it starts five collectors in viewModelScope, and each runs until the view
 * model is cleared. Four collectors mirror the premium, onboarding, token and session stores, and
 * the fifth loads the backend's subscriptions. The chosen tariff drives subscriptionId, which
 * matches that tariff against the loaded subscriptions by name. buy hands a Play product and a
 * base plan to the billing wrapper. Apart from changeTariffType, callers cannot write any of this
 * state.
 */
package com.obdelio.dreambook.ui.destinations.premium

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import com.android.billingclient.api.ProductDetails
import com.obdelio.dreambook.application.google.googleBilling.BillingClientWrapper
import com.obdelio.dreambook.application.premium.models.TariffType
import com.obdelio.dreambook.core.models.InAppSubscription
import com.obdelio.dreambook.core.query.QueryDispatcher
import com.obdelio.dreambook.core.query.operations.subscriptionQueries.GetInAppSubscriptionsQuery
import com.obdelio.dreambook.database.dataStore.OnboardingState
import com.obdelio.dreambook.database.dataStore.PremiumDataStore
import com.obdelio.dreambook.database.dataStore.SessionDataStore
import com.obdelio.dreambook.database.dataStore.ShowOnboardingDataStore
import com.obdelio.dreambook.database.dataStore.TokenInfo
import com.obdelio.dreambook.database.dataStore.TokensDataStore
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Premium screens' VM: premium state, tariffs (Play product details and the backend's SBP
 * subscriptions) and the Play purchase.
 */
@HiltViewModel
class PremiumViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val queryDispatcher: QueryDispatcher,
    private val premiumDataStore: PremiumDataStore,
    private val showOnboardingDataStore: ShowOnboardingDataStore,
    private val sessionDataStore: SessionDataStore,
    private val billingClientWrapper: BillingClientWrapper,
    private val tokensDataStore: TokensDataStore
) : ViewModel() {

    /**
     * Passed straight through from the billing wrapper. The value is nullable, so the UI must
     * handle a missing product.
     */
    val subscribeForSaleFlows: Flow<ProductDetails?> = billingClientWrapper.subscribeForSale

    /**
     * Null until the premium store first emits.
     */
    var premiumIsActive: Boolean? by mutableStateOf(null)
        private set

    /**
     * Premium end date in epoch milliseconds, 0 when unknown.
     */
    var endDateInMilli: Long by mutableStateOf(0L)
        private set

    var onboardingState: OnboardingState? by mutableStateOf(null)
        private set

    var tokenInfo: TokenInfo? by mutableStateOf(null)
        private set

    /**
     * Seeded from the last Google sign-in, so the screen has an account before the session store
     * emits.
     */
    var account: GoogleSignInAccount? by mutableStateOf(GoogleSignIn.getLastSignedInAccount(context))
        private set

    var tariffType: TariffType by mutableStateOf(TariffType.ThreeMonth)
        private set

    /**
     * subscriptionId matches this list by subscriptionName against the tariff's SBP name. An empty
     * list, or a list with no match, yields an empty id.
     */
    private var inAppSubscriptions: List<InAppSubscription> by mutableStateOf(emptyList())

    /**
     * Backend id of the selected tariff's SBP subscription; empty until the backend answers.
     */
    val subscriptionId: String
        get() = inAppSubscriptions.firstOrNull { it.subscriptionName == tariffType.getSBPSubscribeName() }?.id ?: ""

    init {
        viewModelScope.launch {
            // collectLatest cancels an unfinished block when a new value arrives. Both fields are
            // set from the same emission.
            premiumDataStore.data.collectLatest {
                premiumIsActive = it.isActive
                endDateInMilli = it.expiryDateTime
            }
        }
        viewModelScope.launch {
            showOnboardingDataStore.data.collectLatest { onboardingState = it }
        }
        viewModelScope.launch {
            tokensDataStore.data.collectLatest { tokenInfo = it }
        }
        viewModelScope.launch {
            // The emitted session value is ignored; each emission only triggers a fresh read of
            // the last signed-in account.
            sessionDataStore.data.collectLatest {
                account = GoogleSignIn.getLastSignedInAccount(context)
            }
        }
        viewModelScope.launch {
            // On Left the error is only logged and the previous list is kept, so subscriptionId
            // stays empty if the first load fails.
            queryDispatcher.dispatch(GetInAppSubscriptionsQuery).collectLatest { result ->
                when (result) {
                    is Either.Left -> Log.e("PremiumViewModel", "technicalError = ${result.value}")
                    is Either.Right -> inAppSubscriptions = result.value
                }
            }
        }
    }

    /**
     * Changing the tariff also changes subscriptionId, because that value is derived on each read.
     */
    fun changeTariffType(type: TariffType) {
        tariffType = type
    }

    /**
     * Starts Play's purchase of the base plan [basePlanId]; the premium state follows Play's answer.
     */
    fun buy(details: ProductDetails, activity: Activity, basePlanId: String) {
        billingClientWrapper.launchBillingFlow(activity, details, basePlanId)
    }
}
