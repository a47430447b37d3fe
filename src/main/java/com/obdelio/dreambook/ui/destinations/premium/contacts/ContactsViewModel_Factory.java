/*
 * Creates ContactsViewModel instances for Dagger from a single PremiumDataStore provider. get()
 * resolves the provider on each call and passes the value to newInstance, which calls the
 * constructor.
 */
package com.obdelio.dreambook.ui.destinations.premium.contacts;

import com.obdelio.dreambook.database.dataStore.PremiumDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsViewModel_Factory implements Factory<ContactsViewModel> {
  private final Provider<PremiumDataStore> premiumDataStoreProvider;

  public ContactsViewModel_Factory(Provider<PremiumDataStore> premiumDataStoreProvider) {
    this.premiumDataStoreProvider = premiumDataStoreProvider;
  }

  @Override
  public ContactsViewModel get() {
    // A new view model is built on every call, and reuse is left to the caller.
    return newInstance(premiumDataStoreProvider.get());
  }

  public static ContactsViewModel_Factory create(
      Provider<PremiumDataStore> premiumDataStoreProvider) {
    return new ContactsViewModel_Factory(premiumDataStoreProvider);
  }

  public static ContactsViewModel newInstance(PremiumDataStore premiumDataStore) {
    return new ContactsViewModel(premiumDataStore);
  }
}
