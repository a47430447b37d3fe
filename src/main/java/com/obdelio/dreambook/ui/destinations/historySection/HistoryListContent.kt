/*
 * Fills a lazy column with one HistoryChat row per history chat, then adds a spacer at the end.
 * Each row shows the chat's formatted creation date and its message texts. Clicking a row opens
 * that chat by id, and the other action toggles the id in the view model's selection.
 */
package com.obdelio.dreambook.ui.destinations.historySection

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.obdelio.dreambook.core.models.HistoryChat
import com.obdelio.dreambook.ui.utils.formatters.dateFormatter

private class HistoryListContent(
    private val chats: State<List<HistoryChat>?>,
    private val viewModel: HistoryViewModel,
    private val navigateToHistoryDreamScreen: (Long) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // A null chat list counts as empty, so only the trailing spacer is added.
        lazyColumn.items(chats.value.orEmpty()) { chat ->
            val date = dateFormatter.format(chat.chat.createDateTime)
            // Messages are joined one per line, so "a" and "b" become "a\nb".
            val messagesText = chat.messages.joinToString("\n") { it.message }

            HistoryChat(
                date,
                messagesText,
                { navigateToHistoryDreamScreen(chat.chat.id) },
                { viewModel.onSelectedChatsIdsChange(chat.chat.id) },
                viewModel.selectedChatsIds,
                viewModel.selectedChatsIds.contains(chat.chat.id)
            )
        }

        // Trailing item after the chat list
        lazyColumn.item {
            // Adds space equal to the navigation bar inset, so the last chat row can scroll clear
            // of the bar.
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }
}
