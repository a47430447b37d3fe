/*
 * Defines the delete-history dialog, which carries the number of selected chats as an Int route
 * argument. invoke writes the count into the route, arguments declares its Int type, and argsFrom
 * parses it back into the nested NavArgs. DialogStyle makes the host show it as a dialog. Content
 * passes the dialog the count, a result navigator for an Int, and the sections navigator from the
 * destination's dependencies.
 */
package com.obdelio.dreambook.ui.destinations.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.obdelio.dreambook.ui.destinations.historySection.deleteHistory.DeleteHistoryAlertDialog
import com.obdelio.dreambook.ui.utils.DialogStyle
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object DeleteHistoryAlertDialogDestination : TypedDestination<DeleteHistoryAlertDialogDestination.NavArgs> {

    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.selectedChatsIdsCount)

    /**
     * No range check is made here, so a count of 0 or a negative count reaches the dialog
     * unchanged.
     */
    operator fun invoke(selectedChatsIdsCount: Int): Direction = Direction(
        route = "$baseRoute/${DestinationsIntNavType.serializeValue(selectedChatsIdsCount)}"
    )

    override val baseRoute = "delete_history_alert_dialog"

    override val route = "$baseRoute/{selectedChatsIdsCount}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("selectedChatsIdsCount") { type = DestinationsIntNavType })

    override val style: DestinationStyle = DialogStyle

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // The Int goes back to HistoryScreen, whose recipient is declared with the same type.
        DeleteHistoryAlertDialog(
            resultBackNavigator = resultBackNavigator<Int>(),
            sectionsNavigator = buildDependencies().require(),
            selectedChatsIdsCount = navArgs.selectedChatsIdsCount
        )
    }

    /**
     * Throws when the count cannot be read, since the Int nav type supplies no default here.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        selectedChatsIdsCount = DestinationsIntNavType.safeGet(bundle, "selectedChatsIdsCount")
            ?: throw RuntimeException("'selectedChatsIdsCount' argument is mandatory, but was not present!")
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        selectedChatsIdsCount = DestinationsIntNavType.get(savedStateHandle, "selectedChatsIdsCount")
            ?: throw RuntimeException("'selectedChatsIdsCount' argument is mandatory, but was not present!")
    )

    /**
     * Holds the single argument: argsFrom builds it, and Content reads it through navArgs.
     */
    data class NavArgs(val selectedChatsIdsCount: Int)
}
