/*
 * Turns a key function that takes an index and a message into the index-only lambda that indexed
 * lazy items expect.
 */
package com.obdelio.dreambook.ui.destinations.chat

import androidx.compose.foundation.lazy.LazyListScope
import com.obdelio.dreambook.database.dbModels.Message

inline fun (LazyListScope).itemKeyOf(items: List<Message>, crossinline key: (Int, Message) -> Any): (Int) -> Any {
    return { index -> key(index, items[index]) }
}
