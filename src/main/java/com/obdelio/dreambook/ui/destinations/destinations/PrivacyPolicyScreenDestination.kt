/*
 * Navigation destination that takes no arguments and, when shown, composes PrivacyPolicyScreen
 * with a navigator taken from the destination's dependencies.
 */
package com.obdelio.dreambook.ui.destinations.destinations

import androidx.compose.runtime.Composable
import com.obdelio.dreambook.ui.destinations.premium.privacyPolicy.PrivacyPolicyScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object PrivacyPolicyScreenDestination : DirectionDestination {

    /**
     * Calling the object returns itself as a Direction, so a caller can navigate with
     * PrivacyPolicyScreenDestination().
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "privacy_policy_screen"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        PrivacyPolicyScreen(
            rootNavigator = buildDependencies().require()
        )
    }
}
