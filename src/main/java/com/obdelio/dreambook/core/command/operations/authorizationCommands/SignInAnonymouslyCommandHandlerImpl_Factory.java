/*
 * Produces SignInAnonymouslyCommandHandlerImpl objects for Dagger, wiring in an ApolloClient and a
 * SessionDataStore. The two providers are stored by the constructor or by the static create, and
 * each get pulls a value from both and forwards them to newInstance. newInstance can also be
 * called directly with ready-made dependencies and bypasses the providers.
 */
package com.obdelio.dreambook.core.command.operations.authorizationCommands;

import com.apollographql.apollo3.ApolloClient;
import com.obdelio.dreambook.database.dataStore.SessionDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInAnonymouslyCommandHandlerImpl_Factory implements Factory<SignInAnonymouslyCommandHandlerImpl> {
    private final Provider<ApolloClient> apolloClientProvider;
    private final Provider<SessionDataStore> sessionDataStoreProvider;

    public SignInAnonymouslyCommandHandlerImpl_Factory(Provider<ApolloClient> apolloClientProvider, Provider<SessionDataStore> sessionDataStoreProvider) {
        this.apolloClientProvider = apolloClientProvider;
        this.sessionDataStoreProvider = sessionDataStoreProvider;
    }

    @Override // javax.inject.Provider
    public SignInAnonymouslyCommandHandlerImpl get() {
        // A separate handler is built per call, and the Apollo client provider is queried before
        // the session store provider.
        return newInstance(this.apolloClientProvider.get(), this.sessionDataStoreProvider.get());
    }

    public static SignInAnonymouslyCommandHandlerImpl_Factory create(Provider<ApolloClient> apolloClientProvider, Provider<SessionDataStore> sessionDataStoreProvider) {
        return new SignInAnonymouslyCommandHandlerImpl_Factory(apolloClientProvider, sessionDataStoreProvider);
    }

    public static SignInAnonymouslyCommandHandlerImpl newInstance(ApolloClient apolloClient, SessionDataStore sessionDataStore) {
        return new SignInAnonymouslyCommandHandlerImpl(apolloClient, sessionDataStore);
    }
}
