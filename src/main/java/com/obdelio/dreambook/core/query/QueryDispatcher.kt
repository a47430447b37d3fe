/*
 * Routes a query to the handler registered under its exact runtime class and returns that
 * handler's Flow.
 */
package com.obdelio.dreambook.core.query

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class QueryDispatcher
@Inject
constructor(
    private val queryHandlers: Map<Class<out Query<*>>, @JvmSuppressWildcards QueryHandler<*, *>>
) {

    fun <QUERY : Query<RESULT>, RESULT> dispatch(query: QUERY): Flow<RESULT> {
        // Lookup uses the query's concrete class, so a subclass of a registered query finds no
        // entry, and error throws IllegalStateException.
        val queryHandler =
            queryHandlers[query::class.java] as? QueryHandler<QUERY, RESULT>
                ?: error("Query handler for $query is not provided")

        return queryHandler.handle(query)
    }
}
