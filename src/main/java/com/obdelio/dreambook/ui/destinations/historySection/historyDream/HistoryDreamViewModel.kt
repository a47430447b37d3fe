/*
 * Reads the chat id from the screen's navigation arguments in the saved state. On creation, it
 * dispatches a query for that chat's messages and mirrors each emitted list into a state flow for
 * the UI.
 */
package com.obdelio.dreambook.ui.destinations.historySection.historyDream

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obdelio.dreambook.core.query.QueryDispatcher
import com.obdelio.dreambook.core.query.operations.messageQueries.GetMessagesByChatIdQuery
import com.obdelio.dreambook.database.dbModels.Message
import com.obdelio.dreambook.ui.destinations.navArgs

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class HistoryDreamViewModel @Inject constructor(
    private val queryDispatcher: QueryDispatcher,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val chatId = savedStateHandle.navArgs<HistoryDreamNavArgs>().chatId

    /**
     * Stays null until the query's flow first emits, so null means no result yet, while an empty
     * list is a real result.
     */
    private val _dream = MutableStateFlow<List<Message>?>(null)
    val dream: StateFlow<List<Message>?> = _dream.asStateFlow()

    init {
        // Collection runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            queryDispatcher
                .dispatch(GetMessagesByChatIdQuery(chatId))
                .collectLatest { messages -> _dream.value = messages }
        }
    }
}
