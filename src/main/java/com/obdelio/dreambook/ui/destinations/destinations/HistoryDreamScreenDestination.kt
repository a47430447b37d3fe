/*
 * Defines the history dream screen, addressed by a chat id of type Long. invoke encodes the id
 * into the route, arguments declares it as a Long, and argsFrom rebuilds HistoryDreamNavArgs from
 * a Bundle or a SavedStateHandle. HistoryDreamTransitions supplies its style. Content shows
 * HistoryDreamScreen and passes it only the sections navigator from the destination's
 * dependencies.
 */
package com.obdelio.dreambook.ui.destinations.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.obdelio.dreambook.ui.destinations.historySection.historyDream.HistoryDreamNavArgs
import com.obdelio.dreambook.ui.destinations.historySection.historyDream.HistoryDreamScreen
import com.obdelio.dreambook.ui.destinations.historySection.historyDream.HistoryDreamTransitions
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object HistoryDreamScreenDestination : TypedDestination<HistoryDreamNavArgs> {

    override fun invoke(navArgs: HistoryDreamNavArgs): Direction = invoke(navArgs.chatId)

    /**
     * chatId is typed Long here and in arguments. The two must agree, or the route value would be
     * parsed as the wrong type.
     */
    operator fun invoke(chatId: Long): Direction = Direction(
        route = "$baseRoute/${DestinationsLongNavType.serializeValue(chatId)}"
    )

    override val baseRoute = "history_dream_screen"

    override val route = "$baseRoute/{chatId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("chatId") { type = DestinationsLongNavType })

    override val style: DestinationStyle = HistoryDreamTransitions

    @Composable
    override fun DestinationScope<HistoryDreamNavArgs>.Content() {
        HistoryDreamScreen(sectionsNavigator = buildDependencies().require())
    }

    override fun argsFrom(bundle: Bundle?): HistoryDreamNavArgs = HistoryDreamNavArgs(
        chatId = DestinationsLongNavType.safeGet(bundle, "chatId")
            ?: throw RuntimeException("'chatId' argument is mandatory, but was not present!")
    )

    /**
     * A missing chatId throws rather than defaulting to 0.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): HistoryDreamNavArgs = HistoryDreamNavArgs(
        chatId = DestinationsLongNavType.get(savedStateHandle, "chatId")
            ?: throw RuntimeException("'chatId' argument is mandatory, but was not present!")
    )
}
