package com.obdelio.dreambook.database.dbManager

import androidx.room.RoomDatabase
import com.obdelio.dreambook.database.dao.ChatDao
import com.obdelio.dreambook.database.dao.MessageDao

/**
 * Room generates the implementation and the bodies of these DAO getters.
 */
abstract class DreamBookApplicationDatabase : RoomDatabase() {
    abstract fun chatDao(): ChatDao
    abstract fun messageDao(): MessageDao
}
