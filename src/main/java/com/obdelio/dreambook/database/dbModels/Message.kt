package com.obdelio.dreambook.database.dbModels

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.obdelio.dreambook.application.chat.MessageType

/**
 * Объект, моделирующий сообщение в чате
 *
 * @property id Идентификатор сообщения
 * @property chatId Идентификатор чата
 * @property message Сообщение
 * @property messageType Тип сообщения
 */
@Entity(
    tableName = "message",
    foreignKeys = [ForeignKey(Chat::class, ["id"], ["chat_id"], onDelete = ForeignKey.CASCADE)]
)
data class Message(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "chat_id", index = true) val chatId: Long,
    @ColumnInfo(name = "text") val message: String,
    val messageType: MessageType
)
