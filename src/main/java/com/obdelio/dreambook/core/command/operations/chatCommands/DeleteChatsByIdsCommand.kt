/*
 * A command carrying the ids of the chats to delete, with a Unit result.
 */
package com.obdelio.dreambook.core.command.operations.chatCommands

import com.obdelio.dreambook.core.command.Command

data class DeleteChatsByIdsCommand(val ids: List<Long>) : Command<Unit>
