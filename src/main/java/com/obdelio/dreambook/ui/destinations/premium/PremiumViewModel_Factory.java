/*
 * Assembles PremiumViewModel objects for Dagger from seven dependencies: a Context, a
 * QueryDispatcher, four data stores and a billing client wrapper. The constructor and create()
 * only store the providers. Each get() resolves all seven and forwards them through newInstance,
 * which is the only place the view model constructor is called. Adding or reordering a
 * PremiumViewModel dependency means changing the fields, constructor, create(), get() and
 * newInstance together, in the same parameter order.
 */
package com.obdelio.dreambook.ui.destinations.premium;

import android.content.Context;

import com.obdelio.dreambook.application.google.googleBilling.BillingClientWrapper;
import com.obdelio.dreambook.core.query.QueryDispatcher;
import com.obdelio.dreambook.database.dataStore.PremiumDataStore;
import com.obdelio.dreambook.database.dataStore.SessionDataStore;
import com.obdelio.dreambook.database.dataStore.ShowOnboardingDataStore;
import com.obdelio.dreambook.database.dataStore.TokensDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PremiumViewModel_Factory implements Factory<PremiumViewModel> {
  /**
   * There is no qualifier annotation, so this reads the component's unqualified Context binding.
   */
  private final Provider<Context> contextProvider;

  private final Provider<QueryDispatcher> queryDispatcherProvider;

  private final Provider<PremiumDataStore> premiumDataStoreProvider;

  private final Provider<ShowOnboardingDataStore> showOnboardingDataStoreProvider;

  private final Provider<SessionDataStore> sessionDataStoreProvider;

  private final Provider<BillingClientWrapper> billingClientWrapperProvider;

  private final Provider<TokensDataStore> tokensDataStoreProvider;

  public PremiumViewModel_Factory(Provider<Context> contextProvider,
      Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<PremiumDataStore> premiumDataStoreProvider,
      Provider<ShowOnboardingDataStore> showOnboardingDataStoreProvider,
      Provider<SessionDataStore> sessionDataStoreProvider,
      Provider<BillingClientWrapper> billingClientWrapperProvider,
      Provider<TokensDataStore> tokensDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.queryDispatcherProvider = queryDispatcherProvider;
    this.premiumDataStoreProvider = premiumDataStoreProvider;
    this.showOnboardingDataStoreProvider = showOnboardingDataStoreProvider;
    this.sessionDataStoreProvider = sessionDataStoreProvider;
    this.billingClientWrapperProvider = billingClientWrapperProvider;
    this.tokensDataStoreProvider = tokensDataStoreProvider;
  }

  @Override
  public PremiumViewModel get() {
    // Every provider is read on each call, in constructor order. Instances are shared only if the
    // binding behind a provider shares them.
    return newInstance(contextProvider.get(), queryDispatcherProvider.get(), premiumDataStoreProvider.get(), showOnboardingDataStoreProvider.get(), sessionDataStoreProvider.get(), billingClientWrapperProvider.get(), tokensDataStoreProvider.get());
  }

  public static PremiumViewModel_Factory create(Provider<Context> contextProvider,
      Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<PremiumDataStore> premiumDataStoreProvider,
      Provider<ShowOnboardingDataStore> showOnboardingDataStoreProvider,
      Provider<SessionDataStore> sessionDataStoreProvider,
      Provider<BillingClientWrapper> billingClientWrapperProvider,
      Provider<TokensDataStore> tokensDataStoreProvider) {
    // This does the same job as the public constructor. The argument order must match the
    // constructor's parameter order exactly, because several parameters are providers that differ
    // only in type argument.
    return new PremiumViewModel_Factory(contextProvider, queryDispatcherProvider, premiumDataStoreProvider, showOnboardingDataStoreProvider, sessionDataStoreProvider, billingClientWrapperProvider, tokensDataStoreProvider);
  }

  /**
   * Because several data store types sit side by side, the argument order here must track the
   * PremiumViewModel constructor.
   */
  public static PremiumViewModel newInstance(Context context, QueryDispatcher queryDispatcher,
      PremiumDataStore premiumDataStore, ShowOnboardingDataStore showOnboardingDataStore,
      SessionDataStore sessionDataStore, BillingClientWrapper billingClientWrapper,
      TokensDataStore tokensDataStore) {
    return new PremiumViewModel(context, queryDispatcher, premiumDataStore, showOnboardingDataStore, sessionDataStore, billingClientWrapper, tokensDataStore);
  }
}
