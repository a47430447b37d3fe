/*
 * Provides the PendingStatusPurchaseViewModel key string to Dagger through KeyModule.provide and
 * throws if the result is null. create() returns a single shared factory held in InstanceHolder.
 */
package com.obdelio.dreambook.ui.destinations.premium.pendingStatusPurchase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PendingStatusPurchaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PendingStatusPurchaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PendingStatusPurchaseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PendingStatusPurchaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PendingStatusPurchaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
