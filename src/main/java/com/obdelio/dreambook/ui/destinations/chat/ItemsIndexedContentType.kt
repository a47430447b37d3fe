/*
 * Builds a content-type lambda for indexed lazy items. It reads items[index] and then returns
 * null.
 */
package com.obdelio.dreambook.ui.destinations.chat

import androidx.compose.foundation.lazy.LazyListScope
import com.obdelio.dreambook.database.dbModels.Message

inline fun (LazyListScope).itemContentTypeOf(items: List<Message>): (Int) -> Any? {
    return { index ->
        items[index]
        null
    }
}
