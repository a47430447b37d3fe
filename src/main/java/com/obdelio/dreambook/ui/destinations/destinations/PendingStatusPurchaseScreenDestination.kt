/*
 * Defines the pending-status purchase screen, keyed by subscriptionId. invoke encodes the id into
 * the route, arguments declares it as a string, and argsFrom turns it back into
 * PendingStatusPurchaseNavArgs from a Bundle or a SavedStateHandle. Content renders
 * PendingStatusPurchaseScreen with only the root navigator, taken from the destination's
 * dependencies.
 */
package com.obdelio.dreambook.ui.destinations.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.obdelio.dreambook.ui.destinations.premium.pendingStatusPurchase.PendingStatusPurchaseNavArgs
import com.obdelio.dreambook.ui.destinations.premium.pendingStatusPurchase.PendingStatusPurchaseScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object PendingStatusPurchaseScreenDestination : TypedDestination<PendingStatusPurchaseNavArgs> {

    /**
     * Uses the string overload so both entry points build the same route.
     */
    override fun invoke(navArgs: PendingStatusPurchaseNavArgs): Direction = invoke(navArgs.subscriptionId)

    operator fun invoke(subscriptionId: String): Direction = Direction(
        route = "$baseRoute/${DestinationsStringNavType.serializeValue("subscriptionId", subscriptionId)}"
    )

    override val baseRoute = "pending_status_purchase_screen"

    /**
     * The placeholder name has to match the argument name and the key used by both argsFrom
     * methods.
     */
    override val route = "$baseRoute/{subscriptionId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("subscriptionId") { type = DestinationsStringNavType })

    @Composable
    override fun DestinationScope<PendingStatusPurchaseNavArgs>.Content() {
        PendingStatusPurchaseScreen(rootNavigator = buildDependencies().require())
    }

    /**
     * Without a subscriptionId in the bundle the screen cannot be built, so this throws.
     */
    override fun argsFrom(bundle: Bundle?): PendingStatusPurchaseNavArgs = PendingStatusPurchaseNavArgs(
        subscriptionId = DestinationsStringNavType.safeGet(bundle, "subscriptionId")
            ?: throw RuntimeException("'subscriptionId' argument is mandatory, but was not present!")
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): PendingStatusPurchaseNavArgs = PendingStatusPurchaseNavArgs(
        subscriptionId = DestinationsStringNavType.get(savedStateHandle, "subscriptionId")
            ?: throw RuntimeException("'subscriptionId' argument is mandatory, but was not present!")
    )
}
