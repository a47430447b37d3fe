/*
 * Builds VersionService objects for Dagger by taking a QueryDispatcher and a NetworkStatusTracker
 * from their providers and passing them to the VersionService constructor. The static create wraps
 * the two providers in a factory, and get resolves them on each call. Both get and newInstance end
 * in the same constructor call.
 */
package com.obdelio.dreambook.application.versionControl;

import com.obdelio.dreambook.application.network.NetworkStatusTracker;
import com.obdelio.dreambook.core.query.QueryDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionService_Factory implements Factory<VersionService> {
    private final Provider<NetworkStatusTracker> networkStatusTrackerProvider;
    private final Provider<QueryDispatcher> queryDispatcherProvider;

    public VersionService_Factory(Provider<QueryDispatcher> queryDispatcherProvider, Provider<NetworkStatusTracker> networkStatusTrackerProvider) {
        this.queryDispatcherProvider = queryDispatcherProvider;
        this.networkStatusTrackerProvider = networkStatusTrackerProvider;
    }

    @Override // javax.inject.Provider
    public VersionService get() {
        // Each call asks both providers again and constructs a fresh VersionService, resolving the
        // dispatcher before the tracker.
        return newInstance(this.queryDispatcherProvider.get(), this.networkStatusTrackerProvider.get());
    }

    public static VersionService_Factory create(Provider<QueryDispatcher> queryDispatcherProvider, Provider<NetworkStatusTracker> networkStatusTrackerProvider) {
        return new VersionService_Factory(queryDispatcherProvider, networkStatusTrackerProvider);
    }

    public static VersionService newInstance(QueryDispatcher queryDispatcher, NetworkStatusTracker networkStatusTracker) {
        return new VersionService(queryDispatcher, networkStatusTracker);
    }
}
