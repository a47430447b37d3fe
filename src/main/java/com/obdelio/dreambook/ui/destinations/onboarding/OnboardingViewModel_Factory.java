/*
 * Creates OnboardingViewModel objects for Dagger. Two data store providers are kept from
 * construction, and each get() reads both and passes them to the view model constructor through
 * newInstance.
 */
package com.obdelio.dreambook.ui.destinations.onboarding;

import com.obdelio.dreambook.database.dataStore.PremiumDataStore;
import com.obdelio.dreambook.database.dataStore.ShowOnboardingDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<ShowOnboardingDataStore> showOnboardingDataStoreProvider;

  private final Provider<PremiumDataStore> premiumDataStoreProvider;

  public OnboardingViewModel_Factory(
      Provider<ShowOnboardingDataStore> showOnboardingDataStoreProvider,
      Provider<PremiumDataStore> premiumDataStoreProvider) {
    this.showOnboardingDataStoreProvider = showOnboardingDataStoreProvider;
    this.premiumDataStoreProvider = premiumDataStoreProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // The providers are consulted on every call, so sharing of the data stores is decided by their
    // own bindings. The order shown must match the OnboardingViewModel constructor.
    return newInstance(showOnboardingDataStoreProvider.get(), premiumDataStoreProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<ShowOnboardingDataStore> showOnboardingDataStoreProvider,
      Provider<PremiumDataStore> premiumDataStoreProvider) {
    return new OnboardingViewModel_Factory(showOnboardingDataStoreProvider, premiumDataStoreProvider);
  }

  /**
   * This static entry point lets code that already holds both data stores build the view model
   * without providers.
   */
  public static OnboardingViewModel newInstance(
      ShowOnboardingDataStore showOnboardingDataStore, PremiumDataStore premiumDataStore) {
    return new OnboardingViewModel(showOnboardingDataStore, premiumDataStore);
  }
}
