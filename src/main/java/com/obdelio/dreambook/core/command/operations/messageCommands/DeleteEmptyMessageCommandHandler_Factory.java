/*
 * Creates DeleteEmptyMessageCommandHandler objects under Dagger's Factory interface from a single
 * provider of the application database StateFlow; create wraps that provider, get resolves it on
 * demand, and newInstance performs the actual constructor call.
 */
package com.obdelio.dreambook.core.command.operations.messageCommands;

import com.obdelio.dreambook.database.dbManager.DreamBookApplicationDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeleteEmptyMessageCommandHandler_Factory implements Factory<DeleteEmptyMessageCommandHandler> {
  private final Provider<StateFlow<DreamBookApplicationDatabase>> appDatabaseFlowProvider;

  public DeleteEmptyMessageCommandHandler_Factory(
      Provider<StateFlow<DreamBookApplicationDatabase>> appDatabaseFlowProvider) {
    this.appDatabaseFlowProvider = appDatabaseFlowProvider;
  }

  @Override
  public DeleteEmptyMessageCommandHandler get() {
    // Resolves the flow at call time rather than at construction, so every handler gets whatever
    // the provider returns at that moment.
    return newInstance(appDatabaseFlowProvider.get());
  }

  public static DeleteEmptyMessageCommandHandler_Factory create(
      Provider<StateFlow<DreamBookApplicationDatabase>> appDatabaseFlowProvider) {
    return new DeleteEmptyMessageCommandHandler_Factory(appDatabaseFlowProvider);
  }

  // Skips the provider entirely, so a caller that already holds the database flow can build the
  // handler directly.
  public static DeleteEmptyMessageCommandHandler newInstance(
      StateFlow<DreamBookApplicationDatabase> appDatabaseFlow) {
    return new DeleteEmptyMessageCommandHandler(appDatabaseFlow);
  }
}
