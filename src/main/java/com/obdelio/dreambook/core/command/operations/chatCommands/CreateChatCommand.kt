/*
 * Carries a chat, a message and a prompt, plus three callbacks that hand an active flag, an error
 * type and a chat id back to the caller.
 */
package com.obdelio.dreambook.core.command.operations.chatCommands

import com.obdelio.dreambook.application.chat.ErrorType
import com.obdelio.dreambook.core.command.Command
import com.obdelio.dreambook.database.dbModels.Chat
import com.obdelio.dreambook.database.dbModels.Message

data class CreateChatCommand(
    val chat: Chat,
    val message: Message,
    val onOpenAiIsActiveStateChange: (Boolean) -> Unit,
    val onErrorChange: (ErrorType) -> Unit,
    val changeChatId: (Long) -> Unit,
    val prompt: String
) : Command<Unit>
