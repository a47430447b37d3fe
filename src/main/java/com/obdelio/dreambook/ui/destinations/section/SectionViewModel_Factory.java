/*
 * Builds SectionViewModel instances for dependency injection. The factory keeps a provider for the
 * onboarding data store, and each get() call pulls a store from it and passes it to newInstance,
 * which constructs a new view model every time.
 */
package com.obdelio.dreambook.ui.destinations.section;

import com.obdelio.dreambook.database.dataStore.ShowOnboardingDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SectionViewModel_Factory implements Factory<SectionViewModel> {
  private final Provider<ShowOnboardingDataStore> showOnboardingDataStoreProvider;

  public SectionViewModel_Factory(Provider<ShowOnboardingDataStore> showOnboardingDataStoreProvider) {
    this.showOnboardingDataStoreProvider = showOnboardingDataStoreProvider;
  }

  @Override
  public SectionViewModel get() {
    // The store is fetched when get() runs, not when the factory is built, so whatever the
    // provider yields at that moment is used.
    return newInstance(showOnboardingDataStoreProvider.get());
  }

  public static SectionViewModel_Factory create(
      Provider<ShowOnboardingDataStore> showOnboardingDataStoreProvider) {
    return new SectionViewModel_Factory(showOnboardingDataStoreProvider);
  }

  public static SectionViewModel newInstance(ShowOnboardingDataStore showOnboardingDataStore) {
    return new SectionViewModel(showOnboardingDataStore);
  }
}
