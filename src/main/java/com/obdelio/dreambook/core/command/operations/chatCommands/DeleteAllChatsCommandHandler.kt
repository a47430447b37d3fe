/*
 * Deletes all chats by calling deleteAll on the chat DAO of whichever database the injected state
 * flow holds when handle runs.
 */
package com.obdelio.dreambook.core.command.operations.chatCommands

import com.obdelio.dreambook.core.command.CommandHandler
import com.obdelio.dreambook.database.dbManager.DreamBookApplicationDatabase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow

class DeleteAllChatsCommandHandler @Inject constructor(
    private val appDatabaseFlow: StateFlow<@JvmSuppressWildcards DreamBookApplicationDatabase>
): CommandHandler<DeleteAllChatsCommand, Unit> {
    override suspend fun handle(command: DeleteAllChatsCommand) {
        // The database call runs on the IO dispatcher, so the calling coroutine's thread is not
        // blocked.
        withContext(Dispatchers.IO) {
            appDatabaseFlow.value.chatDao().deleteAll()
        }
    }
}
