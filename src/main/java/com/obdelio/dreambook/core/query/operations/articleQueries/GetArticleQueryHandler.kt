/*
 * Looks up one article by id in the article service's observable list. Each list the service emits
 * becomes the first article whose id equals the query id, and the upstream work runs on
 * Dispatchers.IO.
 */
package com.obdelio.dreambook.core.query.operations.articleQueries

import com.obdelio.dreambook.application.article.ArticleService
import com.obdelio.dreambook.application.article.models.Article
import com.obdelio.dreambook.core.query.QueryHandler
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetArticleQueryHandler @Inject constructor(
    private val articleService: ArticleService
) : QueryHandler<GetArticleQuery, Article?> {

    override fun handle(query: GetArticleQuery): Flow<Article?> {
        // init runs when handle is called, before the flow is returned, not when the flow is
        // collected.
        articleService.init()
        // A null list and a list with no match both emit null; if two articles share the id, find
        // returns the first.
        return articleService
            .articles
            .map { articles -> articles?.find { it.id == query.id } }
            .flowOn(Dispatchers.IO)
    }
}
