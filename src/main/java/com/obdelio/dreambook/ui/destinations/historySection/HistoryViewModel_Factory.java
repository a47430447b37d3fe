/*
 * Builds HistoryViewModel objects for Dagger. The constructor stores a provider for a
 * QueryDispatcher and one for a CommandDispatcher. Each get() call reads both providers and passes
 * the values to the view model through newInstance.
 */
package com.obdelio.dreambook.ui.destinations.historySection;

import com.obdelio.dreambook.core.command.CommandDispatcher;
import com.obdelio.dreambook.core.query.QueryDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<QueryDispatcher> queryDispatcherProvider;

  private final Provider<CommandDispatcher> commandDispatcherProvider;

  public HistoryViewModel_Factory(Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<CommandDispatcher> commandDispatcherProvider) {
    this.queryDispatcherProvider = queryDispatcherProvider;
    this.commandDispatcherProvider = commandDispatcherProvider;
  }

  @Override
  public HistoryViewModel get() {
    // Both providers are read again on every call. Whether two view models share a dispatcher
    // therefore depends on how each dispatcher is bound, not on this factory.
    return newInstance(queryDispatcherProvider.get(), commandDispatcherProvider.get());
  }

  public static HistoryViewModel_Factory create(
      Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<CommandDispatcher> commandDispatcherProvider) {
    return new HistoryViewModel_Factory(queryDispatcherProvider, commandDispatcherProvider);
  }

  /**
   * Callers that already hold the dispatchers can use this static method directly. Its argument
   * order must match the HistoryViewModel constructor.
   */
  public static HistoryViewModel newInstance(QueryDispatcher queryDispatcher,
      CommandDispatcher commandDispatcher) {
    return new HistoryViewModel(queryDispatcher, commandDispatcher);
  }
}
