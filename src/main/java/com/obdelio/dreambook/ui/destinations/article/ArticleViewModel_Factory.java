/*
 * Builds ArticleViewModel instances for Dagger from four providers. The constructor or create()
 * only stores the providers. Each get() pulls one value from every provider and hands them to
 * newInstance, which calls the view-model constructor. newInstance can also be called directly
 * with ready-made dependencies, which skips the providers.
 */
package com.obdelio.dreambook.ui.destinations.article;

import androidx.lifecycle.SavedStateHandle;

import com.obdelio.dreambook.application.network.NetworkStatusTracker;
import com.obdelio.dreambook.core.query.QueryDispatcher;
import com.obdelio.dreambook.database.dataStore.ArticleViewedDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleViewModel_Factory implements Factory<ArticleViewModel> {
  /**
   * The four provider fields are final and set only in the constructor. None is read until get()
   * runs, so each binding is resolved when a view model is requested, not when the factory is
   * built.
   */
  private final Provider<NetworkStatusTracker> networkStatusTrackerProvider;

  private final Provider<QueryDispatcher> queryDispatcherProvider;

  private final Provider<ArticleViewedDataStore> articleViewedDataStoreProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ArticleViewModel_Factory(
      Provider<NetworkStatusTracker> networkStatusTrackerProvider,
      Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<ArticleViewedDataStore> articleViewedDataStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.networkStatusTrackerProvider = networkStatusTrackerProvider;
    this.queryDispatcherProvider = queryDispatcherProvider;
    this.articleViewedDataStoreProvider = articleViewedDataStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ArticleViewModel get() {
    // Each call asks every provider again, so whether this view model shares dependency objects
    // with others depends on how those providers are scoped. The values are passed in the order
    // newInstance expects.
    return newInstance(networkStatusTrackerProvider.get(), queryDispatcherProvider.get(), articleViewedDataStoreProvider.get(), savedStateHandleProvider.get());
  }

  public static ArticleViewModel_Factory create(
      Provider<NetworkStatusTracker> networkStatusTrackerProvider,
      Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<ArticleViewedDataStore> articleViewedDataStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ArticleViewModel_Factory(networkStatusTrackerProvider, queryDispatcherProvider, articleViewedDataStoreProvider, savedStateHandleProvider);
  }

  public static ArticleViewModel newInstance(NetworkStatusTracker networkStatusTracker,
      QueryDispatcher queryDispatcher, ArticleViewedDataStore articleViewedDataStore,
      SavedStateHandle savedStateHandle) {
    return new ArticleViewModel(networkStatusTracker, queryDispatcher, articleViewedDataStore, savedStateHandle);
  }
}
