/*
 * Hooks HistoryDreamViewModel into Hilt's view model lookup. BindsModule maps the class's full
 * name to the instance, and KeyModule contributes the same name to the key set.
 */
package com.obdelio.dreambook.ui.destinations.historySection.historyDream;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HistoryDreamViewModel_HiltModules {
  private HistoryDreamViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey value below has to stay character-for-character equal to the string in
     * KeyModule.provide().
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.obdelio.dreambook.ui.destinations.historySection.historyDream.HistoryDreamViewModel")
    public abstract ViewModel binds(HistoryDreamViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This must match the StringKey on BindsModule.binds.
      return "com.obdelio.dreambook.ui.destinations.historySection.historyDream.HistoryDreamViewModel";
    }
  }
}
