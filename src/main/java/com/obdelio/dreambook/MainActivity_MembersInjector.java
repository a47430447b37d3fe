/*
 * Gives MainActivity its ads and version-service objects by taking one from each Provider and
 * assigning it directly to the activity's fields.
 */
package com.obdelio.dreambook;

import com.obdelio.dreambook.application.ads.RewardAds;
import com.obdelio.dreambook.application.versionControl.VersionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<RewardAds> rewardAdsProvider;

  private final Provider<VersionService> versionServiceProvider;

  public MainActivity_MembersInjector(Provider<RewardAds> rewardAdsProvider,
      Provider<VersionService> versionServiceProvider) {
    this.rewardAdsProvider = rewardAdsProvider;
    this.versionServiceProvider = versionServiceProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<RewardAds> rewardAdsProvider,
      Provider<VersionService> versionServiceProvider) {
    return new MainActivity_MembersInjector(rewardAdsProvider, versionServiceProvider);
  }

  /**
   * Sets reward ads before the version service; both get() calls run on every call, so injecting
   * twice fetches twice.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectRewardAds(instance, rewardAdsProvider.get());
    injectVersionService(instance, versionServiceProvider.get());
  }

  public static void injectRewardAds(MainActivity instance, RewardAds rewardAds) {
    instance.rewardAds = rewardAds;
  }

  /**
   * Like injectRewardAds, this is a direct field write, so MainActivity's fields must remain
   * accessible from this package.
   */
  public static void injectVersionService(MainActivity instance, VersionService versionService) {
    instance.versionService = versionService;
  }
}
