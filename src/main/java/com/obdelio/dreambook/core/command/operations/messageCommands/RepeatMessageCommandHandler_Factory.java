/*
 * Builds RepeatMessageCommandHandler objects for Dagger's Factory contract from the same five
 * kinds of dependency: the application database StateFlow, chat service, network status tracker,
 * tokens store and premium store. Providers are captured by create or the constructor, get
 * resolves all five and forwards them to newInstance, and newInstance invokes the handler
 * constructor. Each get call yields a new handler with nothing cached in between.
 */
package com.obdelio.dreambook.core.command.operations.messageCommands;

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
public final class RepeatMessageCommandHandler_Factory implements Factory<RepeatMessageCommandHandler> {
  // Provider fields stay unresolved until get, keeping the lookup of each dependency lazy.
  private final Provider<StateFlow<DreamBookApplicationDatabase>> appDatabaseFlowProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<NetworkStatusTracker> networkStatusTrackerProvider;

  private final Provider<TokensDataStore> tokensDataStoreProvider;

  private final Provider<PremiumDataStore> premiumDataStoreProvider;

  // Assigns the providers as given; no argument is checked for null, so a missing provider
  // surfaces only when get dereferences it.
  public RepeatMessageCommandHandler_Factory(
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
  public RepeatMessageCommandHandler get() {
    // Arguments are evaluated left to right, so the database flow provider is queried first and
    // the premium store provider last on every call; whether any of them hands back a shared
    // object depends on that provider.
    return newInstance(appDatabaseFlowProvider.get(), chatServiceProvider.get(), networkStatusTrackerProvider.get(), tokensDataStoreProvider.get(), premiumDataStoreProvider.get());
  }

  public static RepeatMessageCommandHandler_Factory create(
      Provider<StateFlow<DreamBookApplicationDatabase>> appDatabaseFlowProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<NetworkStatusTracker> networkStatusTrackerProvider,
      Provider<TokensDataStore> tokensDataStoreProvider,
      Provider<PremiumDataStore> premiumDataStoreProvider) {
    return new RepeatMessageCommandHandler_Factory(appDatabaseFlowProvider, chatServiceProvider, networkStatusTrackerProvider, tokensDataStoreProvider, premiumDataStoreProvider);
  }

  // Accepts resolved values and must pass them in the constructor's parameter order, letting code
  // outside dependency injection create a handler directly.
  public static RepeatMessageCommandHandler newInstance(
      StateFlow<DreamBookApplicationDatabase> appDatabaseFlow, ChatService chatService,
      NetworkStatusTracker networkStatusTracker, TokensDataStore tokensDataStore,
      PremiumDataStore premiumDataStore) {
    return new RepeatMessageCommandHandler(appDatabaseFlow, chatService, networkStatusTracker, tokensDataStore, premiumDataStore);
  }
}
