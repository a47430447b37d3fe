/*
 * Room access to chat rows: insert, read every chat with its messages or one chat by id as a Flow,
 * and delete by a list of ids or all rows.
 */
package com.obdelio.dreambook.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obdelio.dreambook.core.models.HistoryChat
import com.obdelio.dreambook.database.dbModels.Chat
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatDao {

    /**
     * With REPLACE, a chat whose id already exists overwrites that row; the returned Long is the
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(chat: Chat): Long

    @Query("DELETE FROM chat WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)

    /**
     * Newest id first; each chat row is read into HistoryChat with its messages.
     */
    @Transaction
    @Query("SELECT * FROM chat ORDER BY id DESC")
    fun getAll(): Flow<List<HistoryChat>>

    /**
     * The Flow emits again whenever Room sees the chat table change.
     */
    @Query("SELECT * FROM chat WHERE id = :id")
    fun getById(id: Long): Flow<Chat>

    @Query("DELETE FROM chat")
    suspend fun deleteAll()
}
