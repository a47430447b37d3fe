/*
 * Draws one stored chat message below a thin divider and passes its type and text to Message. When
 * the user asks to repeat a request, it calls the view model. It then scrolls the list to the
 * value that ScrollProbeSpacer wrote into scrollToPosition, so both composables must share the
 * same MutableState.
 */
package com.obdelio.dreambook.ui.destinations.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import com.obdelio.dreambook.database.dbModels.Message
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@Composable
fun LazyItemScope.ChatMessageItem(
    index: Int,
    items: List<Message>,
    viewModel: ChatViewModel,
    messages: State<List<Message>?>,
    coroutineScope: CoroutineScope,
    lazyState: LazyListState,
    scrollToPosition: MutableState<Float>,
) {
    val message = items[index]

    Divider(thickness = 0.5.dp, color = DreamBookTheme.colors.divider)

    Message(
        type = message.messageType,
        text = message.message,
        isLastAiMessage = index == messages.value?.lastIndex,
        onOpenAiIsActiveStateChange = viewModel::onOpenAiIsActiveStateChange,
        repeatRequest = {
            viewModel.repeatRequest()

            // Scroll to the position recorded by the probe spacer
            coroutineScope.launch {
                // The scroll starts 200 ms after repeatRequest returns, and it runs in the
                // launched coroutine rather than blocking the click handler.
                delay(200)
                lazyState.animateScrollToItem(scrollToPosition.value.roundToInt())
            }
        }
    )
}
