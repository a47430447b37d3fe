/*
 * Builds PendingStatusPurchaseViewModel instances for Dagger. The factory keeps a Provider for
 * each of the four constructor dependencies. get() resolves all of them on every call and forwards
 * the values to newInstance, which invokes the constructor. create() wires providers into a new
 * factory, and newInstance() serves callers that already hold the dependencies.
 */
package com.obdelio.dreambook.ui.destinations.premium.pendingStatusPurchase;

import androidx.lifecycle.SavedStateHandle;

import com.obdelio.dreambook.core.command.CommandDispatcher;
import com.obdelio.dreambook.core.query.QueryDispatcher;
import com.obdelio.dreambook.database.dataStore.PremiumDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingStatusPurchaseViewModel_Factory implements Factory<PendingStatusPurchaseViewModel> {
  /**
   * Field order follows the constructor, where the query dispatcher comes before the command
   * dispatcher, unlike in the authorization view model's factory.
   */
  private final Provider<QueryDispatcher> queryDispatcherProvider;

  private final Provider<CommandDispatcher> commandDispatcherProvider;

  private final Provider<PremiumDataStore> premiumDataStoreProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PendingStatusPurchaseViewModel_Factory(Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<CommandDispatcher> commandDispatcherProvider,
      Provider<PremiumDataStore> premiumDataStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.queryDispatcherProvider = queryDispatcherProvider;
    this.commandDispatcherProvider = commandDispatcherProvider;
    this.premiumDataStoreProvider = premiumDataStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PendingStatusPurchaseViewModel get() {
    // Each get() yields a new view model. The providers are called left to right in constructor
    // order, with the SavedStateHandle provider last.
    return newInstance(queryDispatcherProvider.get(), commandDispatcherProvider.get(), premiumDataStoreProvider.get(), savedStateHandleProvider.get());
  }

  public static PendingStatusPurchaseViewModel_Factory create(
      Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<CommandDispatcher> commandDispatcherProvider,
      Provider<PremiumDataStore> premiumDataStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PendingStatusPurchaseViewModel_Factory(queryDispatcherProvider, commandDispatcherProvider, premiumDataStoreProvider, savedStateHandleProvider);
  }

  public static PendingStatusPurchaseViewModel newInstance(QueryDispatcher queryDispatcher,
      CommandDispatcher commandDispatcher, PremiumDataStore premiumDataStore,
      SavedStateHandle savedStateHandle) {
    // Argument order must match the constructor: QueryDispatcher, CommandDispatcher,
    // PremiumDataStore, SavedStateHandle.
    return new PendingStatusPurchaseViewModel(queryDispatcher, commandDispatcher, premiumDataStore, savedStateHandle);
  }
}
