/*
 * Builds SettingsViewModel instances for dependency injection from three providers: an Android
 * Context, the premium data store and the session data store. The constructor only stores the
 * providers. Each get() resolves all three at that moment and hands them to newInstance, which
 * calls the view model's constructor and returns a new object.
 */
package com.obdelio.dreambook.ui.destinations.settingsSection;

import android.content.Context;

import com.obdelio.dreambook.database.dataStore.PremiumDataStore;
import com.obdelio.dreambook.database.dataStore.SessionDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PremiumDataStore> premiumDataStoreProvider;

  private final Provider<SessionDataStore> sessionDataStoreProvider;

  public SettingsViewModel_Factory(Provider<Context> contextProvider,
      Provider<PremiumDataStore> premiumDataStoreProvider,
      Provider<SessionDataStore> sessionDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.premiumDataStoreProvider = premiumDataStoreProvider;
    this.sessionDataStoreProvider = sessionDataStoreProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Arguments are resolved in constructor order (context, premium store, session store), one
    // provider call each per get().
    return newInstance(contextProvider.get(), premiumDataStoreProvider.get(), sessionDataStoreProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PremiumDataStore> premiumDataStoreProvider,
      Provider<SessionDataStore> sessionDataStoreProvider) {
    return new SettingsViewModel_Factory(contextProvider, premiumDataStoreProvider, sessionDataStoreProvider);
  }

  /**
   * newInstance's parameter order has to match SettingsViewModel's constructor; it also lets a
   * caller build the view model directly from already-resolved dependencies.
   */
  public static SettingsViewModel newInstance(Context context, PremiumDataStore premiumDataStore,
      SessionDataStore sessionDataStore) {
    return new SettingsViewModel(context, premiumDataStore, sessionDataStore);
  }
}
