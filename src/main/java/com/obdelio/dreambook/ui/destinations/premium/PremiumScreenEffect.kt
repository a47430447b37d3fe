package com.obdelio.dreambook.ui.destinations.premium

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.obdelio.dreambook.ui.destinations.destinations.PendingStatusPurchaseScreenDestination
import com.obdelio.dreambook.ui.navGraphs.RootNavigator
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import kotlinx.coroutines.delay

@Composable
internal fun PremiumScreen(
    rootNavigator: RootNavigator,
    viewModel: PremiumViewModel
) {
    // Keyed on Unit, so this runs once when the screen enters composition, not on recomposition.
    // premiumIsActive is read once after 500 ms, and only an explicit false navigates to the
    // pending screen.
    LaunchedEffect(Unit) {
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

    DreamBookTheme(isSystemInDarkTheme()) {
        Scaffold {
            Content(viewModel)
        }
    }
}
