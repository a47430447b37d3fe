/*
 * Draws the dream book card for one index of a lazy list. It passes the view model's premium flag
 * and token info to the card, along with the premium reminder callback. It also gives the card a
 * chat click handler bound to that book, so a tap navigates with the book's prompt name.
 */
package com.obdelio.dreambook.ui.destinations.dreamBookSection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.obdelio.dreambook.application.dreamBook.models.DreamBook
import com.obdelio.dreambook.ui.destinations.dreamBookSection.components.DreamBook as DreamBookCard
import com.obdelio.dreambook.ui.destinations.premium.premiumReminder.PremiumReminderType

class DreamBookBookItemContent(
    private val items: List<DreamBook>,
    private val viewModel: DreamBookViewModel,
    private val navigateToPremiumReminderBottomSheet: (PremiumReminderType) -> Unit,
    private val navigateToChatScreen: (String) -> Unit,
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // An index outside items throws, so the caller's item count must match this list.
        val book = items[index]
        DreamBookCard(
            dreamBook = book,
            premiumIsActive = viewModel.premiumIsActive,
            navigateToPremiumReminderBottomSheet = navigateToPremiumReminderBottomSheet,
            tokenInfo = viewModel.tokenInfo,
            navigateToChatScreen = DreamBookChatClick(
                navigateToChatScreen = navigateToChatScreen,
                book = book,
            )
        )
    }
}
