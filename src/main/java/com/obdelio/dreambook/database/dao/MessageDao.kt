/*
 * Room access to message rows: insert, read one chat's messages in ascending id order as a Flow,
 * change only the text or the whole row, look up a message by id, and delete by id.
 */
package com.obdelio.dreambook.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obdelio.dreambook.database.dbModels.Message
import kotlinx.coroutines.flow.Flow

@Dao
interface MessageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(message: Message): Long

    @Query("select * from message where message.chat_id = :chatId order by id")
    fun getMessagesByChatId(chatId: Long): Flow<List<Message>>

    @Query("DELETE FROM message where id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Changes only the text column of the matching row; its other columns keep their stored
     * values.
     */
    @Query("UPDATE message SET text = :message WHERE id = :id")
    suspend fun update(message: String, id: Long)

    @Update
    suspend fun update(message: Message)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM message WHERE id = :id")
    suspend fun getMessageById(id: Long): Message?

    @Query("DELETE FROM message WHERE text = :message")
    suspend fun deleteEmptyMessage(message: String = "")
}
