package com.obdelio.dreambook.ui.destinations.premium

import com.obdelio.dreambook.ui.destinations.destinations.PendingStatusPurchaseScreenDestination
import com.obdelio.dreambook.ui.navGraphs.RootNavigator
import kotlinx.coroutines.delay

internal suspend fun handleSubscriptionResult(
    viewModel: PremiumViewModel,
    rootNavigator: RootNavigator
) {
    // premiumIsActive is read once after 500 ms, and only an explicit false navigates to the
    // pending screen.
    delay(500)
    // The purchase is not confirmed yet: show the pending status screen
    if (viewModel.premiumIsActive == false) {
        rootNavigator.navigate(
            PendingStatusPurchaseScreenDestination(
                subscriptionId = viewModel.subscriptionId
            )
        )
    }
}
