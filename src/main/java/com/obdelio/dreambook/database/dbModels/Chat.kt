package com.obdelio.dreambook.database.dbModels

import java.time.LocalDateTime

/**
 * Объект, моделирующий диалог между пользователем и нейросетью
 *
 * @property id Идентификатор чата
 * @property createDateTime Дата и время создания чата
 */
data class Chat(
    val id: Long,
    val createDateTime: LocalDateTime
)
