/*
 * Draws the chat as one lazy list. A fixed first item is built from the dream book locale, then
 * comes one item per stored message, and a trailing spacer comes last. The message items and the
 * spacer share the same scroll target state, the list state and the view model.
 */
package com.obdelio.dreambook.ui.destinations.chat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.obdelio.dreambook.application.dreamBook.models.LocaleDreamBook
import com.obdelio.dreambook.database.dbModels.Message
import kotlinx.coroutines.CoroutineScope

internal class ChatAnimatedContent(
    private val lazyState: LazyListState,
    private val dreamBookLocale: LocaleDreamBook?,
    private val messagesState: State<List<Message>?>,
    private val viewModel: ChatViewModel,
    private val coroutineScope: CoroutineScope,
    private val scrollToPositionState: MutableState<Float>,
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        LazyColumn(
            state = lazyState
        ) {

            item {
                FirstMessageItem(dreamBookLocale = dreamBookLocale)
            }

            // A null message list gives zero message items, so only the first and last items are
            // shown.
            val messages = messagesState.value.orEmpty()


            // Each key is built by messageKey from the index and the message, so Compose can keep
            // item state when the list changes. LazyColumn rejects duplicate keys, so two messages
            // must never map to the same key.
            items(
                count = messages.size,
                key = { index -> messageKey(index, messages[index]) }
            ) { index ->
                ChatMessageItem(
                    index = index,
                    items = messages,
                    viewModel = viewModel,
                    messages = messagesState,
                    coroutineScope = coroutineScope,
                    lazyState = lazyState,
                    scrollToPosition = scrollToPositionState
                )
            }

            // This item always follows every message, so it stays at the end of the list.
            item {
                ScrollProbeSpacer(scrollToPositionState)
            }
        }
    }
}
