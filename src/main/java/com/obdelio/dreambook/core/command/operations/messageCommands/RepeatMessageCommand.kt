/*
 * Command carrying the message to repeat, its prompt, and callbacks for reporting activity-state
 * changes and errors back to the caller.
 */
package com.obdelio.dreambook.core.command.operations.messageCommands

import com.obdelio.dreambook.application.chat.ErrorType
import com.obdelio.dreambook.core.command.Command
import com.obdelio.dreambook.database.dbModels.Message

data class RepeatMessageCommand(
    val message: Message,
    val onOpenAiIsActiveStateChange: (Boolean) -> Unit,
    val onErrorChange: (ErrorType) -> Unit,
    val prompt: String,
) : Command<Unit>
