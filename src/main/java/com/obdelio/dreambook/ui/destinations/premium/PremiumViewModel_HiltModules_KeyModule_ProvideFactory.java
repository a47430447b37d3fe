/*
 * Presents PremiumViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String. It
 * returns the view model's key name through a null check, using one lazily created shared
 * instance.
 */
package com.obdelio.dreambook.ui.destinations.premium;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PremiumViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PremiumViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The module returns a string literal, so this null check passes.
    return Preconditions.checkNotNullFromProvides(PremiumViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on the first create() call, which makes the shared instance lazy and thread safe
   * through class initialisation.
   */
  private static final class InstanceHolder {
    private static final PremiumViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PremiumViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
