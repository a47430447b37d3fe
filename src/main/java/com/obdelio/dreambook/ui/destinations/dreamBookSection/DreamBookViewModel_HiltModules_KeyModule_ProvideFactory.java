/*
 * Wraps KeyModule.provide as a Dagger Factory of String. get() and provide() return the class-name
 * key after a not-null check that a literal always passes.
 */
package com.obdelio.dreambook.ui.destinations.dreamBookSection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DreamBookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DreamBookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DreamBookViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class creates the single shared factory lazily, on the first call to create().
   */
  private static final class InstanceHolder {
    private static final DreamBookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DreamBookViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
