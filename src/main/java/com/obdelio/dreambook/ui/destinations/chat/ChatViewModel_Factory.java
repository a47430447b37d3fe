/*
 * Creates ChatViewModel for Dagger from eight providers: query and command dispatch, network
 * status, ads, reward ads, premium, tokens and the saved state handle. The constructor or create()
 * only stores the providers. get() draws one value from each and passes them to newInstance, which
 * calls the view-model constructor. Callers that already hold every dependency can call
 * newInstance directly.
 */
package com.obdelio.dreambook.ui.destinations.chat;

import androidx.lifecycle.SavedStateHandle;

import com.obdelio.dreambook.application.ads.RewardAds;
import com.obdelio.dreambook.application.network.NetworkStatusTracker;
import com.obdelio.dreambook.core.command.CommandDispatcher;
import com.obdelio.dreambook.core.query.QueryDispatcher;
import com.obdelio.dreambook.database.dataStore.AdsDataStore;
import com.obdelio.dreambook.database.dataStore.PremiumDataStore;
import com.obdelio.dreambook.database.dataStore.TokensDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  /**
   * The provider fields are final, assigned once in the constructor, and read only inside get().
   */
  private final Provider<QueryDispatcher> queryDispatcherProvider;

  private final Provider<CommandDispatcher> commandDispatcherProvider;

  private final Provider<NetworkStatusTracker> networkStatusTrackerProvider;

  private final Provider<AdsDataStore> adsDataStoreProvider;

  private final Provider<RewardAds> rewardAdsProvider;

  private final Provider<PremiumDataStore> premiumDataStoreProvider;

  private final Provider<TokensDataStore> tokensDataStoreProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * No argument is checked for null here. A null provider shows up as a NullPointerException only
   * when get() first calls it.
   */
  public ChatViewModel_Factory(Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<CommandDispatcher> commandDispatcherProvider,
      Provider<NetworkStatusTracker> networkStatusTrackerProvider,
      Provider<AdsDataStore> adsDataStoreProvider, Provider<RewardAds> rewardAdsProvider,
      Provider<PremiumDataStore> premiumDataStoreProvider,
      Provider<TokensDataStore> tokensDataStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.queryDispatcherProvider = queryDispatcherProvider;
    this.commandDispatcherProvider = commandDispatcherProvider;
    this.networkStatusTrackerProvider = networkStatusTrackerProvider;
    this.adsDataStoreProvider = adsDataStoreProvider;
    this.rewardAdsProvider = rewardAdsProvider;
    this.premiumDataStoreProvider = premiumDataStoreProvider;
    this.tokensDataStoreProvider = tokensDataStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ChatViewModel get() {
    // The providers are queried in field order on every call, so an unscoped provider can yield a
    // new dependency object for each view model created. The SavedStateHandle is taken last,
    // matching the final parameter of newInstance.
    return newInstance(queryDispatcherProvider.get(), commandDispatcherProvider.get(), networkStatusTrackerProvider.get(), adsDataStoreProvider.get(), rewardAdsProvider.get(), premiumDataStoreProvider.get(), tokensDataStoreProvider.get(), savedStateHandleProvider.get());
  }

  public static ChatViewModel_Factory create(Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<CommandDispatcher> commandDispatcherProvider,
      Provider<NetworkStatusTracker> networkStatusTrackerProvider,
      Provider<AdsDataStore> adsDataStoreProvider, Provider<RewardAds> rewardAdsProvider,
      Provider<PremiumDataStore> premiumDataStoreProvider,
      Provider<TokensDataStore> tokensDataStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // create() returns a new factory on every call. This differs from the key factories, which
    // hand out one shared instance.
    return new ChatViewModel_Factory(queryDispatcherProvider, commandDispatcherProvider, networkStatusTrackerProvider, adsDataStoreProvider, rewardAdsProvider, premiumDataStoreProvider, tokensDataStoreProvider, savedStateHandleProvider);
  }

  public static ChatViewModel newInstance(QueryDispatcher queryDispatcher,
      CommandDispatcher commandDispatcher, NetworkStatusTracker networkStatusTracker,
      AdsDataStore adsDataStore, RewardAds rewardAds, PremiumDataStore premiumDataStore,
      TokensDataStore tokensDataStore, SavedStateHandle savedStateHandle) {
    // The arguments pass straight through in the same order, and no null check happens before the
    // constructor runs.
    return new ChatViewModel(queryDispatcher, commandDispatcher, networkStatusTracker, adsDataStore, rewardAds, premiumDataStore, tokensDataStore, savedStateHandle);
  }
}
