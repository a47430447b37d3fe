/*
 * Turns one query into a Flow of its results; QueryDispatcher calls handle.
 */
package com.obdelio.dreambook.core.query

import kotlinx.coroutines.flow.Flow

interface QueryHandler<in QUERY : Query<RESULT>, out RESULT> {

    fun handle(query: QUERY): Flow<RESULT>
}
