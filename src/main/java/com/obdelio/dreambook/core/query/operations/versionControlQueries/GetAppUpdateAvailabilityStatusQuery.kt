/*
 * Declares the query object whose handler yields either a technical error or an optional app
 * version status.
 */
package com.obdelio.dreambook.core.query.operations.versionControlQueries

import arrow.core.Either
import com.obdelio.dreambook.application.apollo.TechnicalError
import com.obdelio.dreambook.application.versionControl.VersionStatusType
import com.obdelio.dreambook.core.query.Query

object GetAppUpdateAvailabilityStatusQuery : Query<Either<TechnicalError, VersionStatusType?>>
