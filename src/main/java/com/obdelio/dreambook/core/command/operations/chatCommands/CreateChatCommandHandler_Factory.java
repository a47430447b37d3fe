/*
 * Builds CreateChatCommandHandler objects under Dagger's Factory contract from five injected
 * providers: a StateFlow of the application database, the chat service, the network status
 * tracker, and the tokens and premium data stores. create wraps the providers in a factory, get
 * resolves each one and hands the results to newInstance, and newInstance calls the handler
 * constructor. No handler is cached, so every get call returns a separate instance.
 */
package com.obdelio.dreambook.core.command.operations.chatCommands;

import com.obdelio.dreambook.application.chat.ChatService;
import com.obdelio.dreambook.application.network.NetworkStatusTracker;
import com.obdelio.dreambook.database.dataStore.PremiumDataStore;
import com.obdelio.dreambook.database.dataStore.TokensDataStore;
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
public final class CreateChatCommandHandler_Factory implements Factory<CreateChatCommandHandler> {
  // Providers are kept rather than their values, so nothing is resolved until get runs.
  private final Provider<StateFlow<DreamBookApplicationDatabase>> appDatabaseFlowProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<NetworkStatusTracker> networkStatusTrackerProvider;

  private final Provider<TokensDataStore> tokensDataStoreProvider;

  private final Provider<PremiumDataStore> premiumDataStoreProvider;

  // Stores the providers without null checks; a null provider only fails, with a
  // NullPointerException, when get dereferences it.
  public CreateChatCommandHandler_Factory(
      Provider<StateFlow<DreamBookApplicationDatabase>> appDatabaseFlowProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<NetworkStatusTracker> networkStatusTrackerProvider,
      Provider<TokensDataStore> tokensDataStoreProvider,
      Provider<PremiumDataStore> premiumDataStoreProvider) {
    this.appDatabaseFlowProvider = appDatabaseFlowProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.networkStatusTrackerProvider = networkStatusTrackerProvider;
    this.tokensDataStoreProvider = tokensDataStoreProvider;
    this.premiumDataStoreProvider = premiumDataStoreProvider;
  }

  @Override
  public CreateChatCommandHandler get() {
    // Java evaluates arguments left to right, so the providers are queried in parameter order on
    // every call, database flow first and premium store last; whether they return shared or fresh
    // objects is up to each provider.
    return newInstance(appDatabaseFlowProvider.get(), chatServiceProvider.get(), networkStatusTrackerProvider.get(), tokensDataStoreProvider.get(), premiumDataStoreProvider.get());
  }

  public static CreateChatCommandHandler_Factory create(
      Provider<StateFlow<DreamBookApplicationDatabase>> appDatabaseFlowProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<NetworkStatusTracker> networkStatusTrackerProvider,
      Provider<TokensDataStore> tokensDataStoreProvider,
      Provider<PremiumDataStore> premiumDataStoreProvider) {
    return new CreateChatCommandHandler_Factory(appDatabaseFlowProvider, chatServiceProvider, networkStatusTrackerProvider, tokensDataStoreProvider, premiumDataStoreProvider);
  }

  // Takes already resolved values, so a caller holding the dependencies can build a handler with
  // no providers; argument order must match the handler constructor.
  public static CreateChatCommandHandler newInstance(
      StateFlow<DreamBookApplicationDatabase> appDatabaseFlow, ChatService chatService,
      NetworkStatusTracker networkStatusTracker, TokensDataStore tokensDataStore,
      PremiumDataStore premiumDataStore) {
    return new CreateChatCommandHandler(appDatabaseFlow, chatService, networkStatusTracker, tokensDataStore, premiumDataStore);
  }
}
