/*
 * Fetches the current user's in-app subscription over GraphQL and turns it into a nullable Premium
 * value. handle sends InfoAboutUserSubscriptionQuery through the Apollo client and wraps the
 * response stream with toFlowCatching. It then converts the ApolloOperationResult on the right
 * side of each emitted Either with toSubscriptionAdapter, and runs the upstream work on the IO
 * dispatcher. toSubscriptionAdapter reports failed operations to Crashlytics and passes successful
 * payloads to toSubscription.
 */
package com.obdelio.dreambook.core.query.operations.subscriptionQueries

import arrow.core.Either
import com.apollographql.apollo3.ApolloClient
import com.obdelio.dreambook.application.apollo.ApolloOperationFailed
import com.obdelio.dreambook.application.apollo.ApolloOperationResult
import com.obdelio.dreambook.application.apollo.TechnicalError
import com.obdelio.dreambook.application.apollo.mapRight
import com.obdelio.dreambook.application.apollo.toFlowCatching
import com.obdelio.dreambook.core.query.QueryHandler
import com.obdelio.dreambook.database.dataStore.Premium
import com.obdelio.dreambook.graphql.InfoAboutUserSubscriptionQuery
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetInfoAboutUserSubscriptionQueryHandler @Inject constructor(
    private val apolloClient: ApolloClient
) : QueryHandler<GetInfoAboutUserSubscriptionQuery, Either<TechnicalError, Premium?>> {

    override fun handle(query: GetInfoAboutUserSubscriptionQuery): Flow<Either<TechnicalError, Premium?>> {
        return apolloClient
            .query(InfoAboutUserSubscriptionQuery())
            .toFlowCatching()
            .mapRight { it.toSubscriptionAdapter() }
            .flowOn(Dispatchers.IO)
    }
}

private fun ApolloOperationResult<InfoAboutUserSubscriptionQuery.Data>.toSubscriptionAdapter(): Premium? {
    return when (this) {
        is ApolloOperationResult.Failure -> {
            FirebaseCrashlytics.getInstance().recordException(ApolloOperationFailed(this))
            null
        }

        is ApolloOperationResult.Success -> {
            val userData = data.viewer

            // The result is null when the viewer, its identified-viewer fragment or its
            // subscription is absent, so callers see the same null as for a failed operation.
            userData?.onIdentifiedViewer?.inAppSubscription?.toSubscription()
        }
    }
}

private fun InfoAboutUserSubscriptionQuery.InAppSubscription.toSubscription(): Premium {
    // The expiry becomes milliseconds since the Unix epoch; for example, 1970-01-01T00:00:01Z
    // gives 1000.
    return Premium(
        isActive = isActive,
        expiryDateTime = expirationDateTime.toInstant().toEpochMilli()
    )
}
