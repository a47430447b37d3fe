/*
 * Registers DreamBookViewModel with Hilt's view-model lookup. KeyModule adds the class's fully
 * qualified name to the HiltViewModelMap key set, and BindsModule maps that same name to the
 * DreamBookViewModel instance, typed as ViewModel.
 */
package com.obdelio.dreambook.ui.destinations.dreamBookSection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DreamBookViewModel_HiltModules {
  private DreamBookViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.obdelio.dreambook.ui.destinations.dreamBookSection.DreamBookViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.obdelio.dreambook.ui.destinations.dreamBookSection.DreamBookViewModel")
    public abstract ViewModel binds(DreamBookViewModel vm);
  }
}
