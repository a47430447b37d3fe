/*
 * Loads the in-app subscription list returned by the server through Apollo and emits it as
 * InAppSubscription models. toFlowCatching wraps the request in a Flow of Either, and mapRight
 * turns each operation result into the right-hand list. The upstream runs on Dispatchers.IO.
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
import com.obdelio.dreambook.graphql.InAppSubscriptionsQuery
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetInAppSubscriptionsQueryHandler @Inject constructor(
    private val apolloClient: ApolloClient
) : QueryHandler<GetInAppSubscriptionsQuery, Either<TechnicalError, List<InAppSubscription>>> {
    override fun handle(query: GetInAppSubscriptionsQuery): Flow<Either<TechnicalError, List<InAppSubscription>>> {
        // The query takes no variables, so the request is built the same way on each call.
        return apolloClient.query(InAppSubscriptionsQuery())
            .toFlowCatching().mapRight { operationResult ->
                when (operationResult) {
                    is ApolloOperationResult.Failure -> {
                        // A failed operation is reported to Crashlytics and then emits an empty
                        // list, the same as a server answer with no subscriptions, so callers see
                        // no error on the right side.
                        FirebaseCrashlytics.getInstance().recordException(ApolloOperationFailed(operationResult))
                        emptyList()
                    }

                    is ApolloOperationResult.Success -> {
                        // A null list also becomes empty. For each entry, sku maps to subscriptionName
                        // and price is split into value and currencyCode.
                        operationResult.data.inAppSubscriptions?.map {
                            // Entries keep the server's order, so two entries in the response give
                            // two models in that same order.
                            InAppSubscription(
                                id = it.id,
                                price = it.price.value,
                                currencyCode = it.price.currencyCode,
                                subscriptionName = it.sku
                            )
                        } ?: emptyList()
                    }
                }
            }.flowOn(Dispatchers.IO)
    }
}
