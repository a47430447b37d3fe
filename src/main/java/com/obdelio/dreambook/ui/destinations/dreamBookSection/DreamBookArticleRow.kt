/*
 * Fills a lazy row with article cards: a 16 dp leading spacer, one item per article, then a 16 dp
 * trailing spacer. The list is read from the State each time this content runs. A null value
 * counts as an empty list, which leaves only the two spacers.
 */
package com.obdelio.dreambook.ui.destinations.dreamBookSection

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obdelio.dreambook.application.article.models.Article

internal class DreamBookArticleRow(
    private val articles: State<List<Article>?>,
    private val viewModel: DreamBookViewModel,
    private val navigateToArticleScreen: (String, String) -> Unit,
) : (@Suppress("ktlint")LazyListScope) -> Unit {
    override fun invoke(lazyRow: @Suppress("ktlint")LazyListScope) {
        lazyRow.item {
            Spacer(modifier = Modifier.width(16.dp))
        }
        // Items here and in the item content come from one list, so count and lookups agree within
        // a single pass.
        val items = when(val currentValue = articles.value) {
            null -> emptyList()
            else -> currentValue
        }
        // No key is passed, so items are identified by position, and every item shares the null
        // content type.
        lazyRow.items(
            count = items.size,
            contentType = DreamBookArticleContentTypeLambda(
                contentType = DreamBookArticleNullType,
                items = items,
            ),
            itemContent = { index ->
                DreamBookArticleItemContent(
                    items = items,
                    viewModel = viewModel,
                    navigateToArticleScreen = navigateToArticleScreen
                ).invoke(this, index)
            },
        )
        lazyRow.item {
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}
