/*
 * Exposes the article service's list for GetArticlesQuery as a flow of non-null lists. Each handle
 * call first runs init on the service, then null emissions are dropped and the upstream work moves
 * to Dispatchers.IO.
 */
package com.obdelio.dreambook.core.query.operations.articleQueries

import com.obdelio.dreambook.application.article.ArticleService
import com.obdelio.dreambook.application.article.models.Article
import com.obdelio.dreambook.core.query.QueryHandler
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetArticlesQueryHandler @Inject constructor(
    private val articleService: ArticleService
) : QueryHandler<GetArticlesQuery, List<Article>> {

    /**
     * Because of filterNotNull, a collector receives nothing until the service emits a non-null
     * list; the map passes each list on unchanged.
     */
    override fun handle(query: GetArticlesQuery): Flow<List<Article>> {
        articleService.init()
        // flowOn moves articles and the map onto Dispatchers.IO; the collector keeps its own
        // context.
        return articleService
            .articles
            .filterNotNull()
            .map { it }
            .flowOn(Dispatchers.IO)
    }
}
