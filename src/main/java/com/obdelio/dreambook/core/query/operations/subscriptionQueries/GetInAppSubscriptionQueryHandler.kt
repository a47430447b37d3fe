/*
 * Fetches one in-app subscription by id through Apollo and emits it as an InAppSubscription model.
 * toFlowCatching turns the call into a Flow of Either, and mapRight rebuilds only the right-hand
 * value from each operation result. The upstream work is moved to Dispatchers.IO.
 */
package com.obdelio.dreambook.core.query.operations.subscriptionQueries

import arrow.core.Either
import com.apollographql.apollo3.ApolloClient
import com.obdelio.dreambook.application.apollo.ApolloOperationFailed
import com.obdelio.dreambook.application.apollo.ApolloOperationResult
import com.obdelio.dreambook.application.apollo.TechnicalError
import com.obdelio.dreambook.application.apollo.mapRight
import com.obdelio.dreambook.application.apollo.toFlowCatching
import com.obdelio.dreambook.core.models.InAppSubscription
import com.obdelio.dreambook.core.query.QueryHandler
import com.obdelio.dreambook.graphql.InAppSubscriptionQuery
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetInAppSubscriptionQueryHandler @Inject constructor(
    private val apolloClient: ApolloClient
) : QueryHandler<GetInAppSubscriptionQuery, Either<TechnicalError, InAppSubscription?>> {
    override fun handle(query: GetInAppSubscriptionQuery): Flow<Either<TechnicalError, InAppSubscription?>> {
        return apolloClient.query(InAppSubscriptionQuery(id = query.id)).toFlowCatching().mapRight { operationResult ->
            when (operationResult) {
                is ApolloOperationResult.Failure -> {
                    // A failed operation is logged to Crashlytics and becomes null, so on the
                    // right side it looks the same as a subscription that was not found.
                    FirebaseCrashlytics.getInstance().recordException(ApolloOperationFailed(operationResult))
                    null
                }

                is ApolloOperationResult.Success -> {
                    // This is null when node is absent or is not an in-app subscription, and both
                    // cases emit null.
                    val inAppSubscription = operationResult.data.node?.onInAppSubscription
                    if (inAppSubscription != null) {
                        // sku maps to subscriptionName, and price is split into its value and
                        // currencyCode.
                        InAppSubscription(
                            id = inAppSubscription.id,
                            price = inAppSubscription.price.value,
                            currencyCode = inAppSubscription.price.currencyCode,
                            subscriptionName = inAppSubscription.sku
                        )
                    } else null
                }
            }
        }.flowOn(Dispatchers.IO)
    }
}
