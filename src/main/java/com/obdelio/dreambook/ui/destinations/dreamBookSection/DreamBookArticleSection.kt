/*
 * Lays out the article section as a horizontally scrolling row of article cards, emitting a 10
 * dp-high spacer before it and another after it. DreamBookArticleRow builds the row's content from
 * the same article state, view model and navigation callback that this class holds.
 */
package com.obdelio.dreambook.ui.destinations.dreamBookSection

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obdelio.dreambook.application.article.models.Article

internal class DreamBookArticleSection(
    private val articles: State<List<Article>?>,
    private val viewModel: DreamBookViewModel,
    private val navigateToArticleScreen: (String, String) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(10.dp))
        LazyRow(
            content = DreamBookArticleRow(
                articles = articles,
                viewModel = viewModel,
                navigateToArticleScreen = navigateToArticleScreen,
            ),
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}
