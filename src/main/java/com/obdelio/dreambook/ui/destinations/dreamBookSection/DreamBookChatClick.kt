/*
 * Binds one dream book to the chat navigation callback, so invoking it navigates with that book's
 * prompt name.
 */
package com.obdelio.dreambook.ui.destinations.dreamBookSection

import com.obdelio.dreambook.application.dreamBook.models.DreamBook

internal class DreamBookChatClick(
    private val navigateToChatScreen: (String) -> Unit,
    private val book: DreamBook,
) : () -> Unit {
    override fun invoke() {
        return navigateToChatScreen(book.promptName)
    }
}
