package com.obdelio.dreambook.database.dbModels

import com.obdelio.dreambook.application.chat.MessageType

/**
 * Объект, моделирующий сообщение в чате
 *
 * @property id Идентификатор сообщения
 * @property chatId Идентификатор чата
 * @property message Сообщение
 * @property messageType Тип сообщения
 */
data class Message(
    val id: Long,
    val chatId: Long,
    val message: String,
    val messageType: MessageType
)
