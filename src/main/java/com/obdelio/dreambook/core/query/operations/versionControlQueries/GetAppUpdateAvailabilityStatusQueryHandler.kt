/*
 * Asks the GraphQL backend whether an app update is available and maps the answer to
 * VersionStatusType. handle sends AppUpdateAvailabilityStatusQuery with a fixed app name and
 * version string and wraps the response stream with toFlowCatching. It converts the
 * ApolloOperationResult on the right side of each emitted Either with toUpdateStatus, and runs the
 * upstream work on the IO dispatcher. Failed operations are reported to Crashlytics and become
 * null.
 */
package com.obdelio.dreambook.core.query.operations.versionControlQueries

import arrow.core.Either
import com.apollographql.apollo3.ApolloClient
import com.obdelio.dreambook.application.apollo.ApolloOperationFailed
import com.obdelio.dreambook.application.apollo.ApolloOperationResult
import com.obdelio.dreambook.application.apollo.TechnicalError
import com.obdelio.dreambook.application.apollo.mapRight
import com.obdelio.dreambook.application.apollo.toFlowCatching
import com.obdelio.dreambook.application.versionControl.VersionStatusType
import com.obdelio.dreambook.core.query.QueryHandler
import com.obdelio.dreambook.graphql.AppUpdateAvailabilityStatusQuery
import com.obdelio.dreambook.graphql.type.AppName
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetAppUpdateAvailabilityStatusQueryHandler @Inject constructor(
    private val apolloClient: ApolloClient
) : QueryHandler<GetAppUpdateAvailabilityStatusQuery, Either<TechnicalError, VersionStatusType?>> {

    override fun handle(query: GetAppUpdateAvailabilityStatusQuery): Flow<Either<TechnicalError, VersionStatusType?>> {
        // The app name and the version string are passed as literal query variables.
        return apolloClient
            .query(AppUpdateAvailabilityStatusQuery(
                AppName.CHATTY_AI_ANDROID,
                "1.0.4",
            ))
            .toFlowCatching()
            .mapRight { it.toUpdateStatus() }
            .flowOn(Dispatchers.IO)
    }
}

private fun ApolloOperationResult<AppUpdateAvailabilityStatusQuery.Data>.toUpdateStatus(): VersionStatusType? {
    return when (this) {
        is ApolloOperationResult.Failure -> {
            FirebaseCrashlytics.getInstance().recordException(ApolloOperationFailed(this))
            null
        }

        is ApolloOperationResult.Success -> {
            // valueOf throws IllegalArgumentException for any name that VersionStatusType lacks,
            // and the catch turns that into UPDATE_NOT_AVAILABLE.
            try {
                // A missing status defaults to UPDATE_NOT_AVAILABLE; otherwise the constant name
                // of the server's enum is matched against VersionStatusType by its exact name.
                val updateStatus = data.appUpdateAvailabilityStatus?.name ?: "UPDATE_NOT_AVAILABLE"
                VersionStatusType.valueOf(updateStatus)
            } catch (e: Exception){
                VersionStatusType.UPDATE_NOT_AVAILABLE
            }
        }
    }
}
