/*
 * Declares the query object whose handler yields either a technical error or the user's optional
 * Premium subscription.
 */
package com.obdelio.dreambook.core.query.operations.subscriptionQueries

import arrow.core.Either
import com.obdelio.dreambook.application.apollo.TechnicalError
import com.obdelio.dreambook.core.query.Query
import com.obdelio.dreambook.database.dataStore.Premium

object GetInfoAboutUserSubscriptionQuery : Query<Either<TechnicalError, Premium?>>
