/*
 * Defines the premium onboarding screen as a destination with a fixed route that takes no
 * arguments; its content renders PremiumOnboardingScreen with a RootNavigator taken from the
 * navigation dependencies.
 */
package com.obdelio.dreambook.ui.destinations.destinations

import androidx.compose.runtime.Composable
import com.obdelio.dreambook.ui.destinations.premium.premiumOnboarding.PremiumOnboardingScreen
import com.obdelio.dreambook.ui.navGraphs.RootNavigator
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object PremiumOnboardingScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "premium_onboarding_screen"

    /**
     * With no arguments the full route equals the base route, so "premium_onboarding_screen" alone
     * reaches this screen.
     */
    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        PremiumOnboardingScreen(
            rootNavigator = buildDependencies().require<RootNavigator>()
        )
    }
}
