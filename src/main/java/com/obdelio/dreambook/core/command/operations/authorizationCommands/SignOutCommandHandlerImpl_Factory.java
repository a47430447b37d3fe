/*
 * Supplies SignOutCommandHandlerImpl to Dagger by combining an ApolloClient and a SessionDataStore
 * taken from two providers. get resolves the providers and delegates to newInstance, which is the
 * only place the handler constructor is invoked. create offers the same result as the public
 * constructor through a static method.
 */
package com.obdelio.dreambook.core.command.operations.authorizationCommands;

import com.apollographql.apollo3.ApolloClient;
import com.obdelio.dreambook.database.dataStore.SessionDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignOutCommandHandlerImpl_Factory implements Factory<SignOutCommandHandlerImpl> {
    private final Provider<ApolloClient> apolloClientProvider;
    private final Provider<SessionDataStore> sessionDataStoreProvider;

    public SignOutCommandHandlerImpl_Factory(Provider<ApolloClient> apolloClientProvider, Provider<SessionDataStore> sessionDataStoreProvider) {
        this.apolloClientProvider = apolloClientProvider;
        this.sessionDataStoreProvider = sessionDataStoreProvider;
    }

    @Override // javax.inject.Provider
    public SignOutCommandHandlerImpl get() {
        // Both providers are consulted anew per call, client first, so every call returns its own
        // handler object.
        return newInstance(this.apolloClientProvider.get(), this.sessionDataStoreProvider.get());
    }

    public static SignOutCommandHandlerImpl_Factory create(Provider<ApolloClient> apolloClientProvider, Provider<SessionDataStore> sessionDataStoreProvider) {
        return new SignOutCommandHandlerImpl_Factory(apolloClientProvider, sessionDataStoreProvider);
    }

    public static SignOutCommandHandlerImpl newInstance(ApolloClient apolloClient, SessionDataStore sessionDataStore) {
        return new SignOutCommandHandlerImpl(apolloClient, sessionDataStore);
    }
}
