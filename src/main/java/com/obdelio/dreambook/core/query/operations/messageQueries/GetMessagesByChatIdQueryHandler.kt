/*
 * Answers the message query by reading from whichever database the injected StateFlow currently
 * holds, and returns a Flow of that chat's messages.
 */
package com.obdelio.dreambook.core.query.operations.messageQueries

import com.obdelio.dreambook.core.query.QueryHandler
import com.obdelio.dreambook.database.dbManager.DreamBookApplicationDatabase
import com.obdelio.dreambook.database.dbModels.Message
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

class GetMessagesByChatIdQueryHandler @Inject constructor(
    private val appDatabaseFlow: StateFlow<@JvmSuppressWildcards DreamBookApplicationDatabase>
) : QueryHandler<GetMessagesByChatIdQuery, List<Message>> {
    override fun handle(query: GetMessagesByChatIdQuery): Flow<List<Message>> {
        // flatMapLatest cancels the old DAO query and starts a new one each time a new database
        // instance is emitted, so the results follow the current database; flowOn(IO) moves this
        // upstream work off the caller's dispatcher.
        return appDatabaseFlow.flatMapLatest {
            it.messageDao().getMessagesByChatId(query.chatId)
        }.flowOn(Dispatchers.IO)
    }
}
