/*
 * Defines the history screen as a navigation destination with a fixed route and the
 * HistoryTransition style; when shown, it fetches a SectionsNavigator from the navigation
 * dependencies and a recipient for Int results from DeleteHistoryAlertDialogDestination, and hands
 * both to HistoryScreen.
 */
package com.obdelio.dreambook.ui.destinations.destinations

import androidx.compose.runtime.Composable
import com.obdelio.dreambook.ui.destinations.historySection.HistoryScreen
import com.obdelio.dreambook.ui.destinations.historySection.HistoryTransition
import com.obdelio.dreambook.ui.navGraphs.SectionsNavigator
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object HistoryScreenDestination : DirectionDestination {

    /**
     * Returns the object itself, so HistoryScreenDestination() is the Direction to navigate with;
     * there are no arguments, so there is only one Direction.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "history_screen"

    override val route = baseRoute

    override val style: DestinationStyle = HistoryTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navigator: SectionsNavigator = buildDependencies().require()
        val recipient = resultRecipient<DeleteHistoryAlertDialogDestination, Int>()

        HistoryScreen(
            sectionsNavigator = navigator,
            resultRecipient = recipient
        )
    }
}
