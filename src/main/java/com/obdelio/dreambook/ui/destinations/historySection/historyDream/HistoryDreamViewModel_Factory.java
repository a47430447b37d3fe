/*
 * Supplies HistoryDreamViewModel objects to Dagger. Each get() call reads a QueryDispatcher and a
 * SavedStateHandle from the stored providers and hands them to the constructor through
 * newInstance.
 */
package com.obdelio.dreambook.ui.destinations.historySection.historyDream;

import androidx.lifecycle.SavedStateHandle;

import com.obdelio.dreambook.core.query.QueryDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryDreamViewModel_Factory implements Factory<HistoryDreamViewModel> {
  private final Provider<QueryDispatcher> queryDispatcherProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public HistoryDreamViewModel_Factory(Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.queryDispatcherProvider = queryDispatcherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public HistoryDreamViewModel get() {
    // Both providers are queried on every call, in constructor order. Each new view model gets
    // whatever values those bindings yield at that moment.
    return newInstance(queryDispatcherProvider.get(), savedStateHandleProvider.get());
  }

  public static HistoryDreamViewModel_Factory create(
      Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new HistoryDreamViewModel_Factory(queryDispatcherProvider, savedStateHandleProvider);
  }

  /**
   * Calling this directly skips the providers. The caller then supplies the SavedStateHandle and
   * must keep the argument order of the HistoryDreamViewModel constructor.
   */
  public static HistoryDreamViewModel newInstance(QueryDispatcher queryDispatcher,
      SavedStateHandle savedStateHandle) {
    return new HistoryDreamViewModel(queryDispatcher, savedStateHandle);
  }
}
