/*
 * Room result that pairs one chat row with every message whose chat_id equals that chat's id.
 */
package com.obdelio.dreambook.core.models

import androidx.room.Embedded
import androidx.room.Relation
import com.obdelio.dreambook.database.dbModels.Chat
import com.obdelio.dreambook.database.dbModels.Message

data class HistoryChat(
    @Embedded val chat: Chat,
    @Relation(parentColumn = "id", entityColumn = "chat_id") val messages: List<Message>
)
