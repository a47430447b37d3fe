/*
 * Builds AuthorizationSBPViewModel instances for Dagger. The factory holds one Provider per
 * constructor dependency. Each get() call asks all four providers for a value and passes the
 * results to newInstance, which calls the constructor. create() is the static entry that wires the
 * providers into a new factory. newInstance() can also be called directly by code that already
 * holds the four dependencies.
 */
package com.obdelio.dreambook.ui.destinations.premium.authorization;

import androidx.lifecycle.SavedStateHandle;

import com.obdelio.dreambook.application.network.NetworkStatusTracker;
import com.obdelio.dreambook.core.command.CommandDispatcher;
import com.obdelio.dreambook.core.query.QueryDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationSBPViewModel_Factory implements Factory<AuthorizationSBPViewModel> {
  /**
   * Providers are stored instead of resolved values, so each get() resolves its dependencies at
   * call time, under whatever scope each binding has.
   */
  private final Provider<CommandDispatcher> commandDispatcherProvider;

  private final Provider<QueryDispatcher> queryDispatcherProvider;

  private final Provider<NetworkStatusTracker> networkStatusTrackerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AuthorizationSBPViewModel_Factory(Provider<CommandDispatcher> commandDispatcherProvider,
      Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<NetworkStatusTracker> networkStatusTrackerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.commandDispatcherProvider = commandDispatcherProvider;
    this.queryDispatcherProvider = queryDispatcherProvider;
    this.networkStatusTrackerProvider = networkStatusTrackerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AuthorizationSBPViewModel get() {
    // Every call builds a new view model. The provider calls run left to right in constructor
    // order, and the SavedStateHandle provider is asked last.
    return newInstance(commandDispatcherProvider.get(), queryDispatcherProvider.get(), networkStatusTrackerProvider.get(), savedStateHandleProvider.get());
  }

  public static AuthorizationSBPViewModel_Factory create(
      Provider<CommandDispatcher> commandDispatcherProvider,
      Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<NetworkStatusTracker> networkStatusTrackerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AuthorizationSBPViewModel_Factory(commandDispatcherProvider, queryDispatcherProvider, networkStatusTrackerProvider, savedStateHandleProvider);
  }

  public static AuthorizationSBPViewModel newInstance(CommandDispatcher commandDispatcher,
      QueryDispatcher queryDispatcher, NetworkStatusTracker networkStatusTracker,
      SavedStateHandle savedStateHandle) {
    // Arguments go to the constructor in the order CommandDispatcher, QueryDispatcher,
    // NetworkStatusTracker, SavedStateHandle.
    return new AuthorizationSBPViewModel(commandDispatcher, queryDispatcher, networkStatusTracker, savedStateHandle);
  }
}
