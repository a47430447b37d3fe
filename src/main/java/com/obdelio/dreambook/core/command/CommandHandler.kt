/*
 * Contract for a suspending handler that produces one command's result.
 */
package com.obdelio.dreambook.core.command

/**
 * Обработчик команды.
 */
interface CommandHandler<COMMAND : Command<RESULT>, RESULT> {
    suspend fun handle(command: COMMAND): RESULT
}
