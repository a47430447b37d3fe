/*
 * A command with no parameters and a Unit result; one shared object serves every request.
 */
package com.obdelio.dreambook.core.command.operations.chatCommands

import com.obdelio.dreambook.core.command.Command

object DeleteAllChatsCommand : Command<Unit>
