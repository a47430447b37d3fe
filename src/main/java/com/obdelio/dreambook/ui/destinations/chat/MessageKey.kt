/*
 * Uses each message's id as its key and ignores the index.
 */
package com.obdelio.dreambook.ui.destinations.chat

import com.obdelio.dreambook.database.dbModels.Message

inline fun messageKey(index: Int, message: Message) = message.id
