/*
 * Query without parameters for the whole list of in-app subscriptions, so one object instance
 * serves every request.
 */
package com.obdelio.dreambook.core.query.operations.subscriptionQueries

import arrow.core.Either
import com.obdelio.dreambook.application.apollo.TechnicalError
import com.obdelio.dreambook.core.models.InAppSubscription
import com.obdelio.dreambook.core.query.Query

object GetInAppSubscriptionsQuery : Query<Either<TechnicalError, List<InAppSubscription>>>
