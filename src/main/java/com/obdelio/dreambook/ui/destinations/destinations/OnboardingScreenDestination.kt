/*
 * Defines the onboarding screen as a destination with a fixed route that takes no arguments, and
 * renders OnboardingScreen with a RootNavigator taken from the navigation dependencies.
 */
package com.obdelio.dreambook.ui.destinations.destinations

import androidx.compose.runtime.Composable
import com.obdelio.dreambook.ui.destinations.onboarding.OnboardingScreen
import com.obdelio.dreambook.ui.navGraphs.RootNavigator
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object OnboardingScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "onboarding_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // A RootNavigator must already be among this destination's dependencies when it is shown,
        // because require depends on it.
        OnboardingScreen(
            rootNavigator = buildDependencies().require<RootNavigator>()
        )
    }
}
