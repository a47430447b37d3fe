/*
 * Draws the article card for one index of a lazy list. It takes the article at that index, marks
 * it viewed when its id is in the view model's viewed articles, and gives the card a click handler
 * bound to that article.
 */
package com.obdelio.dreambook.ui.destinations.dreamBookSection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.obdelio.dreambook.application.article.models.Article
import com.obdelio.dreambook.ui.destinations.dreamBookSection.components.Article as ArticleCard

class DreamBookArticleItemContent(
    private val items: List<Article>,
    private val viewModel: DreamBookViewModel,
    private val navigateToArticleScreen: (String, String) -> Unit,
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // An index outside items throws, so the caller's item count must match this list.
        val article = items[index]
        // Membership is tested by id alone, so only the id decides whether a card shows as viewed.
        val isViewed = article.id in viewModel.viewedArticles
        ArticleCard(
            article = article,
            navigateToArticleScreen = DreamBookArticleClick(
                navigateToArticleScreen = navigateToArticleScreen,
                article = article,
            ),
            articleViewed = isViewed
        )
    }
}
