/*
 * Registers HistoryViewModel with Hilt's view model lookup in two halves. BindsModule puts the
 * instance into a ViewModel map keyed by the class's full name. KeyModule adds that same name to a
 * string key set.
 */
package com.obdelio.dreambook.ui.destinations.historySection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HistoryViewModel_HiltModules {
  private HistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey here and the string returned by KeyModule.provide() name the same view model,
     * so they must stay identical.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.obdelio.dreambook.ui.destinations.historySection.HistoryViewModel")
    public abstract ViewModel binds(HistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This must equal the StringKey on BindsModule.binds.
      return "com.obdelio.dreambook.ui.destinations.historySection.HistoryViewModel";
    }
  }
}
