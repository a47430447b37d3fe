/*
 * Parameterless command asking for empty messages to be deleted; returns nothing.
 */
package com.obdelio.dreambook.core.command.operations.messageCommands

import com.obdelio.dreambook.core.command.Command

object DeleteEmptyMessageCommand : Command<Unit>
