package com.obdelio.dreambook.core.models

import com.obdelio.dreambook.database.dbModels.Chat
import com.obdelio.dreambook.database.dbModels.Message

/**
 * Pairs one chat with its messages. The list may be empty, and equality compares the whole list.
 */
data class HistoryChat(
    val chat: Chat,
    val messages: List<Message>
)
