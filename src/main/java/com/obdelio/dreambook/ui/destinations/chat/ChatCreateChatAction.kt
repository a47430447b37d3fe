/*
 * Runs the create-chat action. It hides the soft keyboard, asks the view model to create a chat,
 * and then animates the list to the item index held in the shared scroll state.
 */
package com.obdelio.dreambook.ui.destinations.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

internal class ChatCreateChatAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: ChatViewModel,
    private val coroutineScope: CoroutineScope,
    private val lazyState: LazyListState,
    private val scrollToPositionState: MutableState<Float>,
) : Function0<Unit> {
    override fun invoke() {
        keyboardController?.hide()

        viewModel.createChat()

        // Scroll to the stored position after a short delay.
        coroutineScope.launch {
            // The pause runs inside the launched coroutine, so invoke returns at once.
            delay(200)
            // The state is read after the delay, not when invoke starts. The float is rounded to
            // the nearest index, so 2000.4 becomes 2000.
            lazyState.animateScrollToItem(
                scrollToPositionState.value.roundToInt()
            )
        }
    }
}
