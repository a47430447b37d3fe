/*
 * Answers GetDreamBookQuery by calling the service's init, then mapping each dreamBooks emission
 * to the first book whose promptName matches. It emits null when no book matches or the emitted
 * list is null.
 */
package com.obdelio.dreambook.core.query.operations.dreamBookQueries

import com.obdelio.dreambook.application.dreamBook.DreamBookService
import com.obdelio.dreambook.application.dreamBook.models.DreamBook
import com.obdelio.dreambook.core.query.QueryHandler
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetDreamBookQueryHandler @Inject constructor(
    private val dreamBookService: DreamBookService
) : QueryHandler<GetDreamBookQuery, DreamBook?> {

    override fun handle(query: GetDreamBookQuery): Flow<DreamBook?> {
        // init runs as soon as handle is called, on the caller's thread, before any collection
        // starts.
        dreamBookService.init()
        // flowOn moves the source flow and this lookup onto the IO dispatcher while the flow is
        // collected.
        return dreamBookService.dreamBooks.map { dreamBooks ->
            dreamBooks?.find { it.promptName == query.promptName }
        }.flowOn(Dispatchers.IO)
    }
}
