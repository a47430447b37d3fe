/*
 * Fills a lazy list with, in order, one article section item, one item per dream book and a
 * closing spacer item. Because it implements Function1 over LazyListScope, it can be passed
 * directly as a LazyColumn content block.
 */
package com.obdelio.dreambook.ui.destinations.dreamBookSection

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.obdelio.dreambook.application.article.models.Article
import com.obdelio.dreambook.application.dreamBook.models.DreamBook
import com.obdelio.dreambook.ui.destinations.premium.premiumReminder.PremiumReminderType

internal class DreamBookLazyListContent(
    private val articles: State<List<Article>?>,
    private val viewModel: DreamBookViewModel,
    private val navigateToArticleScreen: (String, String) -> Unit,
    private val dreamBooks: State<List<DreamBook>?>,
    private val navigateToPremiumReminderBottomSheet: (PremiumReminderType) -> Unit,
    private val navigateToChatScreen: (String) -> Unit
) : Function1<LazyListScope, Unit> {
  override fun invoke(lazyListScope: LazyListScope) {
    lazyListScope.item {
      DreamBookArticleSection(
          articles = articles,
          viewModel = viewModel,
          navigateToArticleScreen = navigateToArticleScreen,
      ).invoke(this)
    }
    // A null dream book list becomes empty, so the list holds only the article item and the
    // spacer; with 3 books it holds 5 items in all.
    val dreamBookList = dreamBooks.value ?: emptyList()
    // Each row gets the whole list along with its own index rather than a single entry.
    lazyListScope.items(dreamBookList.size) { index ->
      DreamBookBookItemContent(
          items = dreamBookList,
          viewModel = viewModel,
          navigateToPremiumReminderBottomSheet = navigateToPremiumReminderBottomSheet,
          navigateToChatScreen = navigateToChatScreen,
      ).invoke(this, index)
    }
    // The spacer is added last, so it always comes after the final book row, even when there are
    // no books.
    lazyListScope.item {
      verticalSpacer()
    }
  }
}
