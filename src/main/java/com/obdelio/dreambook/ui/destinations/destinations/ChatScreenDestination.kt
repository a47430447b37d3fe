/*
 * Defines the chat screen destination, keyed by a promptName. The string is encoded into the
 * route, declared as a string argument, and read back into ChatNavArgs from a Bundle or a
 * SavedStateHandle. Content builds ChatScreen with the root navigator from the destination's
 * dependencies and a recipient for Boolean results from the save-to-history dialog.
 */
package com.obdelio.dreambook.ui.destinations.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.obdelio.dreambook.ui.destinations.chat.ChatNavArgs
import com.obdelio.dreambook.ui.destinations.chat.ChatScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object ChatScreenDestination : TypedDestination<ChatNavArgs> {

    /**
     * Delegates to the string overload so both ways of navigating yield the same route.
     */
    override fun invoke(navArgs: ChatNavArgs): Direction = invoke(navArgs.promptName)

    operator fun invoke(promptName: String): Direction = Direction(
        route = "$baseRoute/${DestinationsStringNavType.serializeValue("promptName", promptName)}"
    )

    override val baseRoute = "chat_screen"

    /**
     * The placeholder name must equal the argument name declared below and the key read in
     * argsFrom.
     */
    override val route = "$baseRoute/{promptName}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("promptName") { type = DestinationsStringNavType })

    @Composable
    override fun DestinationScope<ChatNavArgs>.Content() {
        // The Boolean type must match what SaveToHistoryAlertDialogDestination sends back.
        ChatScreen(
            rootNavigator = buildDependencies().require(),
            resultRecipient = resultRecipient<SaveToHistoryAlertDialogDestination, Boolean>()
        )
    }

    override fun argsFrom(bundle: Bundle?): ChatNavArgs = ChatNavArgs(
        promptName = DestinationsStringNavType.safeGet(bundle, "promptName")
            ?: throw RuntimeException("'promptName' argument is mandatory, but was not present!")
    )

    /**
     * The SavedStateHandle path mirrors the Bundle path: a missing promptName throws.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ChatNavArgs = ChatNavArgs(
        promptName = DestinationsStringNavType.get(savedStateHandle, "promptName")
            ?: throw RuntimeException("'promptName' argument is mandatory, but was not present!")
    )
}
