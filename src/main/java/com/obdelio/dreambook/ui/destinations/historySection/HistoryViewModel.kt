/*
 * Holds the history screen's state: the chat list loaded by a query flow and the set of selected
 * chat ids. The list stays null until the query emits, then tracks its latest emission. Deletes
 * dispatch commands and clear the selection once dispatch returns.
 */
package com.obdelio.dreambook.ui.destinations.historySection

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obdelio.dreambook.core.command.CommandDispatcher
import com.obdelio.dreambook.core.command.operations.chatCommands.DeleteAllChatsCommand
import com.obdelio.dreambook.core.command.operations.chatCommands.DeleteChatsByIdsCommand
import com.obdelio.dreambook.core.models.HistoryChat
import com.obdelio.dreambook.core.query.QueryDispatcher
import com.obdelio.dreambook.core.query.operations.chatQueries.GetHistoryChatsQuery
import com.obdelio.dreambook.ui.utils.togglePresenceOf
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val queryDispatcher: QueryDispatcher,
    private val commandDispatcher: CommandDispatcher
) : ViewModel() {

    /**
     * Null means no emission has arrived yet, which is different from an empty history list.
     */
    private val _chats = MutableStateFlow<List<HistoryChat>?>(null)
    val chats: StateFlow<List<HistoryChat>?> = _chats.asStateFlow()

    /**
     * Reassigned with a new set on each change, since mutating the held set in place would not
     * write to the state.
     */
    var selectedChatsIds by mutableStateOf(setOf<Long>())
        private set

    init {
        viewModelScope.launch {
            queryDispatcher.dispatch(GetHistoryChatsQuery)
                .collectLatest { _chats.value = it }
        }
    }

    fun onSelectedChatsIdsChange(chatId: Long) {
        // Works on a HashSet copy so the current set is never mutated, then assigns the copy back
        // as new state.
        selectedChatsIds = selectedChatsIds
            .toHashSet()
            .apply { togglePresenceOf(chatId) }
    }

    fun onSelectedChatsIdsClear() {
        selectedChatsIds = setOf()
    }

    fun deleteAllChats() {
        viewModelScope.launch {
            commandDispatcher.dispatch(DeleteAllChatsCommand)
            onSelectedChatsIdsClear()
        }
    }

    fun deleteChatsByIds() {
        viewModelScope.launch {
            // The ids are copied from the selection before the clear below empties it.
            val command = DeleteChatsByIdsCommand(selectedChatsIds.toList())
            commandDispatcher.dispatch(command)
            onSelectedChatsIdsClear()
        }
    }
}
