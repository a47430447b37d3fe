/*
 * Fills a DreamBookApplication's three dependency fields by taking one object from each Provider
 * and writing it straight into the field. The static per-field methods do the writes, and
 * injectMembers calls them in a fixed order.
 */
package com.obdelio.dreambook;

import com.obdelio.dreambook.application.ads.RewardAds;
import com.obdelio.dreambook.application.google.googleAuth.AuthorizationManager;
import com.obdelio.dreambook.application.premium.PremiumSynchronizationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DreamBookApplication_MembersInjector implements MembersInjector<DreamBookApplication> {
  private final Provider<PremiumSynchronizationManager> premiumSynchronizationManagerProvider;

  private final Provider<RewardAds> rewardAdsProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public DreamBookApplication_MembersInjector(
      Provider<PremiumSynchronizationManager> premiumSynchronizationManagerProvider,
      Provider<RewardAds> rewardAdsProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.premiumSynchronizationManagerProvider = premiumSynchronizationManagerProvider;
    this.rewardAdsProvider = rewardAdsProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  public static MembersInjector<DreamBookApplication> create(
      Provider<PremiumSynchronizationManager> premiumSynchronizationManagerProvider,
      Provider<RewardAds> rewardAdsProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    return new DreamBookApplication_MembersInjector(premiumSynchronizationManagerProvider, rewardAdsProvider, authorizationManagerProvider);
  }

  /**
   * Calls get() once per field on every call, in the order premium synchronization, reward ads,
   * authorization; whether each call yields a new or a shared object depends on the provider's
   * binding, not on this class.
   */
  @Override
  public void injectMembers(DreamBookApplication instance) {
    injectPremiumSynchronizationManager(instance, premiumSynchronizationManagerProvider.get());
    injectRewardAds(instance, rewardAdsProvider.get());
    injectAuthorizationManager(instance, authorizationManagerProvider.get());
  }

  /**
   * Writes the field directly, so DreamBookApplication's fields must stay non-private and
   * accessible from this package for this code to compile.
   */
  public static void injectPremiumSynchronizationManager(DreamBookApplication instance,
      PremiumSynchronizationManager premiumSynchronizationManager) {
    instance.premiumSynchronizationManager = premiumSynchronizationManager;
  }

  public static void injectRewardAds(DreamBookApplication instance, RewardAds rewardAds) {
    instance.rewardAds = rewardAds;
  }

  public static void injectAuthorizationManager(DreamBookApplication instance,
      AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }
}
