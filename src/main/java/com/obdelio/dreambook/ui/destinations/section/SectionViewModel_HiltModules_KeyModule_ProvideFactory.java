/*
 * Hands out the SectionViewModel key string through one shared factory; get() and provide() both
 * return KeyModule.provide(), and Dagger's non-null check throws if that is null.
 */
package com.obdelio.dreambook.ui.destinations.section;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SectionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built when create() first touches this class, and class initialization makes that
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final SectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
