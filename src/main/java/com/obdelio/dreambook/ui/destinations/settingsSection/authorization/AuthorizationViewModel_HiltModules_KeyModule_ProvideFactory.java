/*
 * Hands out the AuthorizationViewModel key string through one shared factory; get() and provide()
 * both return KeyModule.provide(), and Dagger's non-null check throws if that ever yields null.
 */
package com.obdelio.dreambook.ui.destinations.settingsSection.authorization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthorizationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AuthorizationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AuthorizationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built when create() first touches this class, and class initialization makes that
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final AuthorizationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthorizationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
