/*
 * Produces DeleteChatsByIdsCommandHandler objects for Dagger's Factory contract, giving each one
 * the application database StateFlow pulled from a single provider; the factory is made by create,
 * and get resolves the provider before delegating construction to newInstance.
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
public final class DeleteChatsByIdsCommandHandler_Factory implements Factory<DeleteChatsByIdsCommandHandler> {
  private final Provider<StateFlow<DreamBookApplicationDatabase>> appDatabaseFlowProvider;

  public DeleteChatsByIdsCommandHandler_Factory(
      Provider<StateFlow<DreamBookApplicationDatabase>> appDatabaseFlowProvider) {
    // A null provider is accepted here and only fails, with a NullPointerException, once get calls
    // it.
    this.appDatabaseFlowProvider = appDatabaseFlowProvider;
  }

  @Override
  public DeleteChatsByIdsCommandHandler get() {
    // Each call builds a distinct handler from a fresh provider lookup.
    return newInstance(appDatabaseFlowProvider.get());
  }

  public static DeleteChatsByIdsCommandHandler_Factory create(
      Provider<StateFlow<DreamBookApplicationDatabase>> appDatabaseFlowProvider) {
    return new DeleteChatsByIdsCommandHandler_Factory(appDatabaseFlowProvider);
  }

  public static DeleteChatsByIdsCommandHandler newInstance(
      StateFlow<DreamBookApplicationDatabase> appDatabaseFlow) {
    return new DeleteChatsByIdsCommandHandler(appDatabaseFlow);
  }
}
