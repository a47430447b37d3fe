/*
 * Registers AuthorizationSBPViewModel with Hilt's ViewModel lookup. BindsModule puts the instance
 * into a map keyed by the class's full name, and KeyModule adds that same name to a key set. Both
 * strings must stay identical for the view model to be found.
 */
package com.obdelio.dreambook.ui.destinations.premium.authorization;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthorizationSBPViewModel_HiltModules {
  /**
   * The private constructor means this class only groups the two nested modules.
   */
  private AuthorizationSBPViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.obdelio.dreambook.ui.destinations.premium.authorization.AuthorizationSBPViewModel")
    public abstract ViewModel binds(AuthorizationSBPViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.obdelio.dreambook.ui.destinations.premium.authorization.AuthorizationSBPViewModel";
    }
  }
}
