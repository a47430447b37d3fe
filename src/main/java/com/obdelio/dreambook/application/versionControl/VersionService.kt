package com.obdelio.dreambook.application.versionControl

import com.obdelio.dreambook.application.network.NetworkStatus
import com.obdelio.dreambook.application.network.NetworkStatusTracker
import com.obdelio.dreambook.core.query.QueryDispatcher
import com.obdelio.dreambook.core.query.operations.versionControlQueries.GetAppUpdateAvailabilityStatusQuery
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull

class VersionService @Inject constructor(
    private val queryDispatcher: QueryDispatcher,
    private val networkStatusTracker: NetworkStatusTracker,
) {

    /**
     * The status of this build's version, asked again each time the network becomes available.
     * A technical failure emits nothing; a failed operation counts as no update available.
     */
    val versionStatus: Flow<VersionStatusType> = networkStatusTracker.networkStatus
        .flatMapLatest { status ->
            if (status is NetworkStatus.Available) {
                queryDispatcher.dispatch(GetAppUpdateAvailabilityStatusQuery)
            } else {
                emptyFlow()
            }
        }
        .mapNotNull { result -> result.fold({ null }, { it ?: VersionStatusType.UPDATE_NOT_AVAILABLE }) }
}
