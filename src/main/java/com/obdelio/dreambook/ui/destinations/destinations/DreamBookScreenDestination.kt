package com.obdelio.dreambook.ui.destinations.destinations

import androidx.compose.runtime.Composable
import com.obdelio.dreambook.ui.destinations.dreamBookSection.DreamBookScreen
import com.obdelio.dreambook.ui.navGraphs.RootNavigator
import com.obdelio.dreambook.ui.utils.NonAnimatedTransitions
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object DreamBookScreenDestination : DirectionDestination {
    override val baseRoute: String = "dream_book_screen"
    /**
     * No arguments, so the route equals the base route.
     */
    override val route: String = baseRoute
    /**
     * Uses the app's own transition style instead of the default.
     */
    override val style: DestinationStyle = NonAnimatedTransitions

    /**
     * Use this invoke operator function to cast this [DestinationSpec] to a [Direction] that
     * has no navigation arguments.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The dependency container must hold a RootNavigator, or require fails while composing.
        DreamBookScreen(
            rootNavigator = buildDependencies().require()
        )
    }
}
