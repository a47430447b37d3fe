package com.obdelio.dreambook.database.dbModels

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/**
 * Объект, моделирующий диалог между пользователем и нейросетью
 *
 * @property id Идентификатор чата
 * @property createDateTime Дата и время создания чата
 */
@Entity(tableName = "chat")
data class Chat(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val createDateTime: LocalDateTime
)
