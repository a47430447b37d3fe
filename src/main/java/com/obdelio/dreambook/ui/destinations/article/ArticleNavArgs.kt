package com.obdelio.dreambook.ui.destinations.article

/**
 * Navigation arguments of ArticleScreen: the article id and its image URL.
 */
data class ArticleNavArgs(
    val id: String,
    val image: String
)
