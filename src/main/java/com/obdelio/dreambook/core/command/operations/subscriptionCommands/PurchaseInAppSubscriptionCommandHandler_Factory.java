/*
 * Supplies PurchaseInAppSubscriptionCommandHandler objects through Dagger's Factory interface,
 * each constructed around an ApolloClient taken from one injected provider; create builds the
 * factory, get resolves the client and newInstance calls the handler constructor.
 */
package com.obdelio.dreambook.core.command.operations.subscriptionCommands;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PurchaseInAppSubscriptionCommandHandler_Factory implements Factory<PurchaseInAppSubscriptionCommandHandler> {
  private final Provider<ApolloClient> apolloClientProvider;

  public PurchaseInAppSubscriptionCommandHandler_Factory(
      Provider<ApolloClient> apolloClientProvider) {
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public PurchaseInAppSubscriptionCommandHandler get() {
    // Looks up the client on every call and builds a new handler each time; whether the client is
    // shared depends on the provider.
    return newInstance(apolloClientProvider.get());
  }

  public static PurchaseInAppSubscriptionCommandHandler_Factory create(
      Provider<ApolloClient> apolloClientProvider) {
    return new PurchaseInAppSubscriptionCommandHandler_Factory(apolloClientProvider);
  }

  public static PurchaseInAppSubscriptionCommandHandler newInstance(ApolloClient apolloClient) {
    return new PurchaseInAppSubscriptionCommandHandler(apolloClient);
  }
}
