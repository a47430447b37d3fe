/*
 * Routes a command to the handler registered for its class in an injected map and returns that
 * handler's result.
 */
package com.obdelio.dreambook.core.command

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Диспетчер команд.
 */
@Singleton
class CommandDispatcher @Inject constructor(
    private val handlers: Map<Class<out Command<*>>, @JvmSuppressWildcards CommandHandler<*, *>>,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun <COMMAND : Command<RESULT>, RESULT> dispatch(command: COMMAND): RESULT {
        // Lookup uses the exact runtime class, and a missing entry throws IllegalStateException
        // via error.
        return (handlers[command::class.java] as? CommandHandler<COMMAND, RESULT>
            ?: error("Command handler for $command is not found"))
            .handle(command)
    }
}
