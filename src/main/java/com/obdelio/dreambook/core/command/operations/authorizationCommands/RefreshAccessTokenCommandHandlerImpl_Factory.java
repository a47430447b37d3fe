/*
 * Creates RefreshAccessTokenCommandHandlerImpl for Dagger from an ApolloClient and a
 * SessionDataStore, each obtained through its own provider. The static create builds the factory,
 * and get resolves both dependencies and hands them to newInstance. Only newInstance calls the
 * handler constructor, so a change to that constructor's parameters needs matching edits there, in
 * get and in the provider fields.
 */
package com.obdelio.dreambook.core.command.operations.authorizationCommands;

import com.apollographql.apollo3.ApolloClient;
import com.obdelio.dreambook.database.dataStore.SessionDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshAccessTokenCommandHandlerImpl_Factory implements Factory<RefreshAccessTokenCommandHandlerImpl> {
    private final Provider<ApolloClient> apolloClientProvider;
    private final Provider<SessionDataStore> sessionDataStoreProvider;

    public RefreshAccessTokenCommandHandlerImpl_Factory(Provider<ApolloClient> apolloClientProvider, Provider<SessionDataStore> sessionDataStoreProvider) {
        this.apolloClientProvider = apolloClientProvider;
        this.sessionDataStoreProvider = sessionDataStoreProvider;
    }

    @Override // javax.inject.Provider
    public RefreshAccessTokenCommandHandlerImpl get() {
        // Every call resolves the client first, then the session store, and returns a newly
        // constructed handler rather than a cached one.
        return newInstance(this.apolloClientProvider.get(), this.sessionDataStoreProvider.get());
    }

    public static RefreshAccessTokenCommandHandlerImpl_Factory create(Provider<ApolloClient> apolloClientProvider, Provider<SessionDataStore> sessionDataStoreProvider) {
        return new RefreshAccessTokenCommandHandlerImpl_Factory(apolloClientProvider, sessionDataStoreProvider);
    }

    public static RefreshAccessTokenCommandHandlerImpl newInstance(ApolloClient apolloClient, SessionDataStore sessionDataStore) {
        return new RefreshAccessTokenCommandHandlerImpl(apolloClient, sessionDataStore);
    }
}
