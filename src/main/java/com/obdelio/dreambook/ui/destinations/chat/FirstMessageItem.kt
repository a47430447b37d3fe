/*
 * Shows the dream book's opening AI message as the first list item, below the same divider that
 * the message rows use.
 */
package com.obdelio.dreambook.ui.destinations.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.obdelio.dreambook.application.dreamBook.models.LocaleDreamBook
import com.obdelio.dreambook.ui.theme.DreamBookTheme

@Composable
fun LazyItemScope.FirstMessageItem(
    dreamBookLocale: LocaleDreamBook?,
) {
    Divider(thickness = 0.5.dp, color = DreamBookTheme.colors.divider)

    // A null locale falls back to an empty string, so AiItem still renders.
    val firstMessage = dreamBookLocale?.firstMessage ?: ""

    AiItem(firstMessage)
}
