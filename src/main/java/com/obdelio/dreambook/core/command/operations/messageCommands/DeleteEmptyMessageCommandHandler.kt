/*
 * Handles the empty-message delete command by calling the message DAO of whichever database the
 * state flow holds at that moment, on the IO dispatcher.
 */
package com.obdelio.dreambook.core.command.operations.messageCommands

import com.obdelio.dreambook.core.command.CommandHandler
import com.obdelio.dreambook.database.dbManager.DreamBookApplicationDatabase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow

class DeleteEmptyMessageCommandHandler @Inject constructor(
    private val appDatabaseFlow: StateFlow<@JvmSuppressWildcards DreamBookApplicationDatabase>,
) : CommandHandler<DeleteEmptyMessageCommand, Unit> {

    override suspend fun handle(command: DeleteEmptyMessageCommand) {
        withContext(Dispatchers.IO) {
            // Reading value at call time uses the current database instance, not one captured when
            // the handler was built.
            appDatabaseFlow.value.messageDao().deleteEmptyMessage()
        }
    }
}
