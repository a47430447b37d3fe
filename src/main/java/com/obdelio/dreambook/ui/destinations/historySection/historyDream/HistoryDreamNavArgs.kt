/*
 * Carries the id of the chat whose messages the history dream screen shows.
 */
package com.obdelio.dreambook.ui.destinations.historySection.historyDream

data class HistoryDreamNavArgs(
    val chatId: Long,
)
