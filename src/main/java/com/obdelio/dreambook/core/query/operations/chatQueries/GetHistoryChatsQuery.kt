package com.obdelio.dreambook.core.query.operations.chatQueries

import com.obdelio.dreambook.core.models.HistoryChat
import com.obdelio.dreambook.core.query.Query

/**
 * Query for the list of stored history chats.
 *
 * The query takes no arguments; its handler returns the chats as a
 * [kotlinx.coroutines.flow.Flow] of [HistoryChat] lists.
 */
object GetHistoryChatsQuery : Query<List<HistoryChat>>
