/*
 * Query asking for the list of messages stored under one chat id.
 */
package com.obdelio.dreambook.core.query.operations.messageQueries

import com.obdelio.dreambook.core.query.Query
import com.obdelio.dreambook.database.dbModels.Message

data class GetMessagesByChatIdQuery(
    val chatId: Long
) : Query<List<Message>>
