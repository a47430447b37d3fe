package com.obdelio.dreambook.core.query.operations.articleQueries

import com.obdelio.dreambook.application.article.models.Article
import com.obdelio.dreambook.core.query.Query

/**
 * Asks for the article with the given id; its handler emits null while no such article is loaded.
 */
data class GetArticleQuery(val id: String) : Query<Article?>
