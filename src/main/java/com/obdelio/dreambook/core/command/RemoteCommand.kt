/*
 * Alias for remote results, with TechnicalError on the left and the value on the right.
 */
package com.obdelio.dreambook.core.command

import arrow.core.Either
import com.obdelio.dreambook.application.apollo.TechnicalError

typealias RemoteCommandResult<T> = Either<TechnicalError, T>
