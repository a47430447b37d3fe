/*
 * Streams the history chat list from the database instance that the injected StateFlow currently
 * holds. When a new database is emitted, transformLatest cancels collection of the old chat flow
 * and switches to the new database's getAll flow.
 */
package com.obdelio.dreambook.core.query.operations.chatQueries

import com.obdelio.dreambook.core.models.HistoryChat
import com.obdelio.dreambook.core.query.QueryHandler
import com.obdelio.dreambook.database.dbManager.DreamBookApplicationDatabase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class GetHistoryChatsQueryHandler @Inject constructor(
    private val appDatabaseFlow: StateFlow<@JvmSuppressWildcards DreamBookApplicationDatabase>
) : QueryHandler<GetHistoryChatsQuery, List<HistoryChat>> {
    override fun handle(query: GetHistoryChatsQuery): Flow<List<HistoryChat>> {
        // A StateFlow hands over its current database as soon as collection starts, so chats
        // arrive without waiting for a change.
        return appDatabaseFlow.transformLatest { database ->
            val chats = database.chatDao().getAll()
            // emitAll keeps forwarding chat lists until the next database cancels this block.
            emitAll(chats)
        }
    }
}
