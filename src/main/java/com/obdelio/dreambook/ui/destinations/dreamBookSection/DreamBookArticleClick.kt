/*
 * Binds one article to the navigation callback, so invoking it navigates with that article's id
 * and image URL.
 */
package com.obdelio.dreambook.ui.destinations.dreamBookSection

import com.obdelio.dreambook.application.article.models.Article

internal class DreamBookArticleClick(
    private val navigateToArticleScreen: (String, String) -> Unit,
    private val article: Article,
) : () -> Unit {
    override fun invoke() {
        return navigateToArticleScreen(article.id, article.imageUrl)
    }
}
