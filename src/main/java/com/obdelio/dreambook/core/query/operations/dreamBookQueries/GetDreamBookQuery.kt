/*
 * Query asking for the one dream book whose promptName equals the given value.
 */
package com.obdelio.dreambook.core.query.operations.dreamBookQueries

import com.obdelio.dreambook.application.dreamBook.models.DreamBook
import com.obdelio.dreambook.core.query.Query

data class GetDreamBookQuery(val promptName: String) : Query<DreamBook>
