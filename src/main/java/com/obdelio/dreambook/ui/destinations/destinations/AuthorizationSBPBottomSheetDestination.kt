/*
 * Defines the SBP authorization bottom sheet, addressed by a single subscriptionId. invoke encodes
 * the id into the route, arguments declares it as a string, and argsFrom reads it back from a
 * Bundle or a SavedStateHandle. The style tells the navigation host to show it as a bottom sheet
 * instead of a full screen. Content passes the sheet a result navigator that sends a Boolean back
 * to the caller.
 */
package com.obdelio.dreambook.ui.destinations.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.obdelio.dreambook.ui.destinations.premium.authorization.AuthorizationSBPBottomSheet
import com.obdelio.dreambook.ui.destinations.premium.authorization.AuthorizationSBPNavArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object AuthorizationSBPBottomSheetDestination : TypedDestination<AuthorizationSBPNavArgs> {

    override fun invoke(navArgs: AuthorizationSBPNavArgs): Direction = invoke(navArgs.subscriptionId)

    /**
     * serializeValue encodes the id, so a character such as a slash cannot split it into extra
     * route segments.
     */
    operator fun invoke(subscriptionId: String): Direction = Direction(
        route = "$baseRoute/${DestinationsStringNavType.serializeValue("subscriptionId", subscriptionId)}"
    )

    override val baseRoute = "authorization_sbp_bottom_sheet"

    /**
     * The {subscriptionId} placeholder must match the name used in arguments and in both argsFrom
     * methods.
     */
    override val route = "$baseRoute/{subscriptionId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("subscriptionId") { type = DestinationsStringNavType })

    override val style: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<AuthorizationSBPNavArgs>.Content() {
        // The Boolean goes back to PremiumScreen, whose recipient is declared with the same type.
        AuthorizationSBPBottomSheet(resultBackNavigator = resultBackNavigator<Boolean>())
    }

    /**
     * Throws when no subscriptionId can be read from the bundle, because the sheet cannot be built
     * without it.
     */
    override fun argsFrom(bundle: Bundle?): AuthorizationSBPNavArgs = AuthorizationSBPNavArgs(
        subscriptionId = DestinationsStringNavType.safeGet(bundle, "subscriptionId")
            ?: throw RuntimeException("'subscriptionId' argument is mandatory, but was not present!")
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): AuthorizationSBPNavArgs = AuthorizationSBPNavArgs(
        subscriptionId = DestinationsStringNavType.get(savedStateHandle, "subscriptionId")
            ?: throw RuntimeException("'subscriptionId' argument is mandatory, but was not present!")
    )
}
