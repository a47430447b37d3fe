package com.obdelio.dreambook.core.query.operations.articleQueries

import com.obdelio.dreambook.application.article.models.Article
import com.obdelio.dreambook.core.query.Query

/**
 * Query for the list of all articles.
 *
 * The query takes no arguments; its handler returns the articles as a [kotlinx.coroutines.flow.Flow].
 */
object GetArticlesQuery : Query<List<Article>>
