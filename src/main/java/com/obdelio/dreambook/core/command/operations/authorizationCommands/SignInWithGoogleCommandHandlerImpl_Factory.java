/*
 * Builds SignInWithGoogleCommandHandlerImpl for Dagger from an ApolloClient and a SessionDataStore
 * held as providers. create and the public constructor both just keep the providers, get resolves
 * them, and newInstance performs the actual construction. Keeping the argument order in
 * newInstance identical to the handler constructor matters, since both parameters must land in
 * their matching slots.
 */
package com.obdelio.dreambook.core.command.operations.authorizationCommands;

import com.apollographql.apollo3.ApolloClient;
import com.obdelio.dreambook.database.dataStore.SessionDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInWithGoogleCommandHandlerImpl_Factory implements Factory<SignInWithGoogleCommandHandlerImpl> {
    private final Provider<ApolloClient> apolloClientProvider;
    private final Provider<SessionDataStore> sessionDataStoreProvider;

    public SignInWithGoogleCommandHandlerImpl_Factory(Provider<ApolloClient> apolloClientProvider, Provider<SessionDataStore> sessionDataStoreProvider) {
        this.apolloClientProvider = apolloClientProvider;
        this.sessionDataStoreProvider = sessionDataStoreProvider;
    }

    @Override // javax.inject.Provider
    public SignInWithGoogleCommandHandlerImpl get() {
        // Resolves the client and then the session store on every call, producing a fresh handler
        // instance each time.
        return newInstance(this.apolloClientProvider.get(), this.sessionDataStoreProvider.get());
    }

    public static SignInWithGoogleCommandHandlerImpl_Factory create(Provider<ApolloClient> apolloClientProvider, Provider<SessionDataStore> sessionDataStoreProvider) {
        return new SignInWithGoogleCommandHandlerImpl_Factory(apolloClientProvider, sessionDataStoreProvider);
    }

    public static SignInWithGoogleCommandHandlerImpl newInstance(ApolloClient apolloClient, SessionDataStore sessionDataStore) {
        return new SignInWithGoogleCommandHandlerImpl(apolloClient, sessionDataStore);
    }
}
