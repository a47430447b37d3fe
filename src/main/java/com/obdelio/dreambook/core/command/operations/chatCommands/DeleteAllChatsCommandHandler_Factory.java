/*
 * Supplies DeleteAllChatsCommandHandler objects through Dagger's Factory interface, each built
 * from the application database StateFlow taken from one injected provider; create builds the
 * factory, get resolves the provider and passes the flow to newInstance, which calls the handler
 * constructor.
 */
package com.obdelio.dreambook.core.command.operations.chatCommands;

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
public final class DeleteAllChatsCommandHandler_Factory implements Factory<DeleteAllChatsCommandHandler> {
  private final Provider<StateFlow<DreamBookApplicationDatabase>> appDatabaseFlowProvider;

  public DeleteAllChatsCommandHandler_Factory(
      Provider<StateFlow<DreamBookApplicationDatabase>> appDatabaseFlowProvider) {
    this.appDatabaseFlowProvider = appDatabaseFlowProvider;
  }

  @Override
  public DeleteAllChatsCommandHandler get() {
    // Queries the provider again on each call and constructs a new handler every time, with
    // nothing cached in this factory.
    return newInstance(appDatabaseFlowProvider.get());
  }

  public static DeleteAllChatsCommandHandler_Factory create(
      Provider<StateFlow<DreamBookApplicationDatabase>> appDatabaseFlowProvider) {
    return new DeleteAllChatsCommandHandler_Factory(appDatabaseFlowProvider);
  }

  public static DeleteAllChatsCommandHandler newInstance(
      StateFlow<DreamBookApplicationDatabase> appDatabaseFlow) {
    return new DeleteAllChatsCommandHandler(appDatabaseFlow);
  }
}
