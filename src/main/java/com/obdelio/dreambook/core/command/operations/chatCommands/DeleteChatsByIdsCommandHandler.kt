/*
 * Deletes the chats whose ids the command lists by passing the list unchanged to the chat DAO's
 * deleteByIds.
 */
package com.obdelio.dreambook.core.command.operations.chatCommands

import com.obdelio.dreambook.core.command.CommandHandler
import com.obdelio.dreambook.database.dbManager.DreamBookApplicationDatabase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow

class DeleteChatsByIdsCommandHandler @Inject constructor(
    private val appDatabaseFlow: StateFlow<@JvmSuppressWildcards DreamBookApplicationDatabase>
) : CommandHandler<DeleteChatsByIdsCommand, Unit> {
    override suspend fun handle(command: DeleteChatsByIdsCommand) {
        // Runs on the IO dispatcher and reads the flow's value at call time, so whichever database
        // the flow holds then is the one used.
        withContext(Dispatchers.IO) {
            appDatabaseFlow.value.chatDao().deleteByIds(command.ids)
        }
    }
}
