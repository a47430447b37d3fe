/*
 * Answers GetDreamsBookQuery by calling the service's init, then streaming the service's
 * dreamBooks lists. Null emissions are dropped, so collectors receive only non-null lists.
 */
package com.obdelio.dreambook.core.query.operations.dreamBookQueries

import com.obdelio.dreambook.application.dreamBook.DreamBookService
import com.obdelio.dreambook.application.dreamBook.models.DreamBook
import com.obdelio.dreambook.core.query.QueryHandler
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetDreamsBookQueryHandler @Inject constructor(
    private val dreamBookService: DreamBookService
) : QueryHandler<GetDreamsBookQuery, List<DreamBook>> {

    override fun handle(query: GetDreamsBookQuery): Flow<List<DreamBook>> {
        // init runs as soon as handle is called, before anyone collects the flow.
        dreamBookService.init()
        // filterNotNull narrows the type to List<DreamBook>; the map passes each list through
        // unchanged, and flowOn runs the upstream on IO.
        return dreamBookService.dreamBooks.filterNotNull().map { dreamBooks ->
            dreamBooks
        }.flowOn(Dispatchers.IO)
    }
}
