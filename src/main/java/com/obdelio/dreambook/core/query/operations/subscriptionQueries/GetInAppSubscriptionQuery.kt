package com.obdelio.dreambook.core.query.operations.subscriptionQueries

import arrow.core.Either
import com.obdelio.dreambook.application.apollo.TechnicalError
import com.obdelio.dreambook.core.models.InAppSubscription
import com.obdelio.dreambook.core.query.Query

/**
 * The in-app subscription with the given id; Right(null) when there is none.
 */
data class GetInAppSubscriptionQuery(val id: String) : Query<Either<TechnicalError, InAppSubscription?>>
