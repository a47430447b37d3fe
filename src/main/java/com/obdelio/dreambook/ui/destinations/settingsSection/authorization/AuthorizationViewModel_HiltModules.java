/*
 * Registers AuthorizationViewModel with the Hilt view-model lookup. BindsModule binds the concrete
 * view model into a map of ViewModel keyed by its fully qualified class name, and KeyModule
 * contributes that same name to a key set.
 */
package com.obdelio.dreambook.ui.destinations.settingsSection.authorization;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthorizationViewModel_HiltModules {
  private AuthorizationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.obdelio.dreambook.ui.destinations.settingsSection.authorization.AuthorizationViewModel")
    public abstract ViewModel binds(AuthorizationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Has to match the StringKey on BindsModule.binds exactly, since both refer to the same
      // class and a mismatch leaves the key with no map entry.
      return "com.obdelio.dreambook.ui.destinations.settingsSection.authorization.AuthorizationViewModel";
    }
  }
}
