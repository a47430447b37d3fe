/*
 * Room database with Chat and Message tables, with LocalDateTime fields stored through the
 * converter class. Room generates the implementation and supplies the two DAOs through the
 * abstract accessors.
 */
package com.obdelio.dreambook.database.dbManager

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.obdelio.dreambook.database.converters.LocalDateTimeConverter
import com.obdelio.dreambook.database.dao.ChatDao
import com.obdelio.dreambook.database.dao.MessageDao
import com.obdelio.dreambook.database.dbModels.Chat
import com.obdelio.dreambook.database.dbModels.Message

/**
 * Changing the entities or their fields requires raising the version.
 */
@Database(entities = [Chat::class, Message::class], version = 1, exportSchema = false)
@TypeConverters(LocalDateTimeConverter::class)
abstract class DreamBookApplicationDatabase : RoomDatabase() {
    abstract fun chatDao(): ChatDao
    abstract fun messageDao(): MessageDao
}
