/*
 * Argument-free destination for SettingsScreen, shown with the NonAnimatedTransitions style, that
 * passes the screen a navigator looked up among the destination's dependencies.
 */
package com.obdelio.dreambook.ui.destinations.destinations

import androidx.compose.runtime.Composable
import com.obdelio.dreambook.ui.destinations.settingsSection.SettingsScreen
import com.obdelio.dreambook.ui.utils.NonAnimatedTransitions
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object SettingsScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    /**
     * baseRoute is the string the navigation graph matches, so it must differ from every other
     * destination's route.
     */
    override val baseRoute: String = "settings_screen"

    override val route: String = baseRoute

    override val style: DestinationStyle = NonAnimatedTransitions

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // If no dependency of rootNavigator's type was supplied, require throws when this content
        // composes.
        SettingsScreen(
            rootNavigator = buildDependencies().require()
        )
    }
}
