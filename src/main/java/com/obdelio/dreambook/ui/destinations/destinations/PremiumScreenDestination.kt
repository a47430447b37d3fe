/*
 * Defines the premium screen as a destination with a fixed route; its content gets a RootNavigator
 * from the navigation dependencies plus a recipient for Boolean results sent back by
 * AuthorizationSBPBottomSheetDestination, and passes both to PremiumScreen.
 */
package com.obdelio.dreambook.ui.destinations.destinations

import androidx.compose.runtime.Composable
import com.obdelio.dreambook.ui.destinations.premium.PremiumScreen
import com.obdelio.dreambook.ui.navGraphs.RootNavigator
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object PremiumScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "premium_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navigator: RootNavigator = buildDependencies().require()
        // The recipient is typed by its sender and result type, so only Boolean results from that
        // bottom sheet reach PremiumScreen.
        val recipient = resultRecipient<AuthorizationSBPBottomSheetDestination, Boolean>()

        PremiumScreen(
            rootNavigator = navigator,
            resultRecipient = recipient
        )
    }
}
