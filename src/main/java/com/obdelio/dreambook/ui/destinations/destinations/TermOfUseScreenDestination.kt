/*
 * Registers the terms-of-use screen as a navigation destination with no arguments. It renders
 * TermOfUseScreen with the RootNavigator taken from the destination's dependency container.
 */
package com.obdelio.dreambook.ui.destinations.destinations

import androidx.compose.runtime.Composable
import com.obdelio.dreambook.ui.destinations.premium.termOfUse.TermOfUseScreen
import com.obdelio.dreambook.ui.navGraphs.RootNavigator
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object TermOfUseScreenDestination : DirectionDestination {
    /**
     * With no arguments to encode, the object is its own Direction, so route equals baseRoute.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "term_of_use_screen"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        TermOfUseScreen(rootNavigator = dependenciesContainer.require<RootNavigator>())
    }
}
