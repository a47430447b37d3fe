/*
 * Builds AuthorizationViewModel instances for dependency injection from four providers: an Android
 * Context, the premium data store, a command dispatcher and a network status tracker. create() or
 * the constructor captures the providers without resolving them. Each later get() resolves all
 * four at that moment and passes them to newInstance, which calls the view model's constructor and
 * returns a new object every time.
 */
package com.obdelio.dreambook.ui.destinations.settingsSection.authorization;

import android.content.Context;

import com.obdelio.dreambook.application.network.NetworkStatusTracker;
import com.obdelio.dreambook.core.command.CommandDispatcher;
import com.obdelio.dreambook.database.dataStore.PremiumDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationViewModel_Factory implements Factory<AuthorizationViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PremiumDataStore> premiumDataStoreProvider;

  private final Provider<CommandDispatcher> commandDispatcherProvider;

  private final Provider<NetworkStatusTracker> networkStatusTrackerProvider;

  public AuthorizationViewModel_Factory(Provider<Context> contextProvider,
      Provider<PremiumDataStore> premiumDataStoreProvider,
      Provider<CommandDispatcher> commandDispatcherProvider,
      Provider<NetworkStatusTracker> networkStatusTrackerProvider) {
    this.contextProvider = contextProvider;
    this.premiumDataStoreProvider = premiumDataStoreProvider;
    this.commandDispatcherProvider = commandDispatcherProvider;
    this.networkStatusTrackerProvider = networkStatusTrackerProvider;
  }

  @Override
  public AuthorizationViewModel get() {
    // Each provider is asked exactly once per get(), in the order context, premium store,
    // dispatcher, tracker, matching the constructor's parameters.
    return newInstance(contextProvider.get(), premiumDataStoreProvider.get(), commandDispatcherProvider.get(), networkStatusTrackerProvider.get());
  }

  public static AuthorizationViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PremiumDataStore> premiumDataStoreProvider,
      Provider<CommandDispatcher> commandDispatcherProvider,
      Provider<NetworkStatusTracker> networkStatusTrackerProvider) {
    return new AuthorizationViewModel_Factory(contextProvider, premiumDataStoreProvider, commandDispatcherProvider, networkStatusTrackerProvider);
  }

  /**
   * Static entry point that needs no providers, for building the view model directly from
   * dependencies that are already resolved.
   */
  public static AuthorizationViewModel newInstance(Context context,
      PremiumDataStore premiumDataStore, CommandDispatcher commandDispatcher,
      NetworkStatusTracker networkStatusTracker) {
    return new AuthorizationViewModel(context, premiumDataStore, commandDispatcher, networkStatusTracker);
  }
}
