/*
 * Exposes HistoryDreamViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String.
 * create() hands out one shared instance, and both get() and provide() return the view model's key
 * name after a null check.
 */
package com.obdelio.dreambook.ui.destinations.historySection.historyDream;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryDreamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HistoryDreamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null. Here the module returns a
    // string literal, so the check passes.
    return Preconditions.checkNotNullFromProvides(HistoryDreamViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class is initialised only on the first create(), so the single factory is built
   * lazily under JVM class-initialisation locking.
   */
  private static final class InstanceHolder {
    private static final HistoryDreamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryDreamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
