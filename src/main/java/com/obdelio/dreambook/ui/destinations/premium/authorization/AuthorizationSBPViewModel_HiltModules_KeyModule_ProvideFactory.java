/*
 * Supplies the AuthorizationSBPViewModel key string to Dagger by calling KeyModule.provide and
 * throwing if it returns null. create() hands out one shared instance, built lazily when
 * InstanceHolder is first loaded.
 */
package com.obdelio.dreambook.ui.destinations.premium.authorization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthorizationSBPViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AuthorizationSBPViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AuthorizationSBPViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created once, when create() first loads InstanceHolder.
     */
    private static final AuthorizationSBPViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthorizationSBPViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
