/*
 * Singleton query with no parameters that asks for the full list of dream books.
 */
package com.obdelio.dreambook.core.query.operations.dreamBookQueries

import com.obdelio.dreambook.application.dreamBook.models.DreamBook
import com.obdelio.dreambook.core.query.Query

object GetDreamsBookQuery : Query<List<DreamBook>>
