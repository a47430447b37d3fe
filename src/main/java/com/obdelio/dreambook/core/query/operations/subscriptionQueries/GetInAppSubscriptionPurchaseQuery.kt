package com.obdelio.dreambook.core.query.operations.subscriptionQueries

import arrow.core.Either
import com.obdelio.dreambook.application.apollo.TechnicalError
import com.obdelio.dreambook.core.models.PurchaseStatus
import com.obdelio.dreambook.core.query.Query

/**
 * The status of the in-app subscription purchase with the given id; Right(null) when there is none.
 */
data class GetInAppSubscriptionPurchaseQuery(val id: String) : Query<Either<TechnicalError, PurchaseStatus?>>
