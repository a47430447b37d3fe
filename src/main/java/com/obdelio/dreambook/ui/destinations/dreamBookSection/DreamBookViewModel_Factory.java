/*
 * Builds DreamBookViewModel for Dagger from five providers: query dispatch, network status,
 * premium, tokens and viewed-article storage. The constructor or create() stores the providers.
 * get() takes one value from each and passes them to newInstance, which calls the view-model
 * constructor. Unlike the article and chat factories, it takes no SavedStateHandle.
 */
package com.obdelio.dreambook.ui.destinations.dreamBookSection;

import com.obdelio.dreambook.application.network.NetworkStatusTracker;
import com.obdelio.dreambook.core.query.QueryDispatcher;
import com.obdelio.dreambook.database.dataStore.ArticleViewedDataStore;
import com.obdelio.dreambook.database.dataStore.PremiumDataStore;
import com.obdelio.dreambook.database.dataStore.TokensDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DreamBookViewModel_Factory implements Factory<DreamBookViewModel> {
  /**
   * The provider fields are final, set once in the constructor, and read only in get().
   */
  private final Provider<QueryDispatcher> queryDispatcherProvider;

  private final Provider<NetworkStatusTracker> networkStatusTrackerProvider;

  private final Provider<PremiumDataStore> premiumDataStoreProvider;

  private final Provider<TokensDataStore> tokensDataStoreProvider;

  private final Provider<ArticleViewedDataStore> articleViewedDataStoreProvider;

  public DreamBookViewModel_Factory(Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<NetworkStatusTracker> networkStatusTrackerProvider,
      Provider<PremiumDataStore> premiumDataStoreProvider,
      Provider<TokensDataStore> tokensDataStoreProvider,
      Provider<ArticleViewedDataStore> articleViewedDataStoreProvider) {
    this.queryDispatcherProvider = queryDispatcherProvider;
    this.networkStatusTrackerProvider = networkStatusTrackerProvider;
    this.premiumDataStoreProvider = premiumDataStoreProvider;
    this.tokensDataStoreProvider = tokensDataStoreProvider;
    this.articleViewedDataStoreProvider = articleViewedDataStoreProvider;
  }

  @Override
  public DreamBookViewModel get() {
    // Each call requests values from all five providers in the constructor's parameter order.
    // Whether the returned objects are shared depends on the providers' own scoping.
    return newInstance(queryDispatcherProvider.get(), networkStatusTrackerProvider.get(), premiumDataStoreProvider.get(), tokensDataStoreProvider.get(), articleViewedDataStoreProvider.get());
  }

  public static DreamBookViewModel_Factory create(
      Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<NetworkStatusTracker> networkStatusTrackerProvider,
      Provider<PremiumDataStore> premiumDataStoreProvider,
      Provider<TokensDataStore> tokensDataStoreProvider,
      Provider<ArticleViewedDataStore> articleViewedDataStoreProvider) {
    // create() builds a new factory on every call, and nothing is cached here.
    return new DreamBookViewModel_Factory(queryDispatcherProvider, networkStatusTrackerProvider, premiumDataStoreProvider, tokensDataStoreProvider, articleViewedDataStoreProvider);
  }

  public static DreamBookViewModel newInstance(QueryDispatcher queryDispatcher,
      NetworkStatusTracker networkStatusTracker, PremiumDataStore premiumDataStore,
      TokensDataStore tokensDataStore, ArticleViewedDataStore articleViewedDataStore) {
    // This is the direct path for callers that already hold the dependencies. No null checks
    // happen before the constructor runs.
    return new DreamBookViewModel(queryDispatcher, networkStatusTracker, premiumDataStore, tokensDataStore, articleViewedDataStore);
  }
}
