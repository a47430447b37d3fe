/*
 * Fetches one in-app subscription purchase by id through Apollo and turns it into a flow of
 * PurchaseStatus values. toFlowCatching wraps the call into a Flow of Either. mapRight turns each
 * operation result into the right-hand PurchaseStatus? and leaves the TechnicalError side to those
 * helpers. The upstream work runs on Dispatchers.IO.
 */
package com.obdelio.dreambook.core.query.operations.subscriptionQueries

import arrow.core.Either
import com.apollographql.apollo3.ApolloClient
import com.obdelio.dreambook.application.apollo.ApolloOperationFailed
import com.obdelio.dreambook.application.apollo.ApolloOperationResult
import com.obdelio.dreambook.application.apollo.TechnicalError
import com.obdelio.dreambook.application.apollo.mapRight
import com.obdelio.dreambook.application.apollo.toFlowCatching
import com.obdelio.dreambook.core.models.PurchaseStatus
import com.obdelio.dreambook.core.query.QueryHandler
import com.obdelio.dreambook.graphql.InAppSubscriptionPurchaseQuery
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetInAppSubscriptionPurchaseQueryHandler @Inject constructor(
    private val apolloClient: ApolloClient
) : QueryHandler<GetInAppSubscriptionPurchaseQuery, Either<TechnicalError, PurchaseStatus?>> {
    override fun handle(query: GetInAppSubscriptionPurchaseQuery): Flow<Either<TechnicalError, PurchaseStatus?>> {
        return apolloClient.query(InAppSubscriptionPurchaseQuery(id = query.id)).toFlowCatching()
            .mapRight { operationResult ->
                when (operationResult) {
                    is ApolloOperationResult.Failure -> {
                        // A failed operation is reported to Crashlytics and then yields null, the
                        // same value as a missing purchase, so callers cannot tell the two apart
                        // from the result.
                        FirebaseCrashlytics.getInstance().recordException(ApolloOperationFailed(operationResult))
                        null
                    }

                    is ApolloOperationResult.Success -> {
                        // This is null both when node is absent and when node is not an in-app
                        // subscription purchase.
                        val inAppSubscriptionPurchase = operationResult.data.node?.onInAppSubscriptionPurchase
                        if (inAppSubscriptionPurchase != null) {
                            // Matches on the enum's name string, and any name other than the three
                            // listed falls back to CANCELED, so a name such as EXPIRED would give
                            // CANCELED.
                            when (inAppSubscriptionPurchase.status.name) {
                                "PENDING" -> PurchaseStatus.PENDING
                                "CANCELED" -> PurchaseStatus.CANCELED
                                "CONFIRMED" -> PurchaseStatus.CONFIRMED
                                else -> PurchaseStatus.CANCELED
                            }
                        } else null
                    }
                }
            }.flowOn(Dispatchers.IO)
    }
}
