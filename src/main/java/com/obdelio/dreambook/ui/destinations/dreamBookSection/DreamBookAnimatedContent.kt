/*
 * Builds a lazy list that fills all the space it is given, and hands the list's content to
 * DreamBookLazyListContent along with this section's article and dream book state holders and its
 * navigation callbacks.
 */
package com.obdelio.dreambook.ui.destinations.dreamBookSection

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.obdelio.dreambook.application.article.models.Article
import com.obdelio.dreambook.application.dreamBook.models.DreamBook
import com.obdelio.dreambook.ui.destinations.premium.premiumReminder.PremiumReminderType

internal class DreamBookAnimatedContent(
    private val articles: State<List<Article>?>,
    private val viewModel: DreamBookViewModel,
    private val navigateToArticleScreen: (String, String) -> Unit,
    private val dreamBooks: State<List<DreamBook>?>,
    private val navigateToPremiumReminderBottomSheet: (PremiumReminderType) -> Unit,
    private val navigateToChatScreen: (String) -> Unit
) {
  @Composable
  fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
    // The State holders themselves are passed on, not their values, so their current lists are
    // read when the LazyColumn runs its content block.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        content =
            DreamBookLazyListContent(
                articles,
                viewModel,
                navigateToArticleScreen,
                dreamBooks,
                navigateToPremiumReminderBottomSheet,
                navigateToChatScreen,
            ),
    )
  }
}
