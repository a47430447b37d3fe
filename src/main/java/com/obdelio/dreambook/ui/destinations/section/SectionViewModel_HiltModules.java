/*
 * Registers SectionViewModel with the Hilt view-model lookup in two halves: BindsModule binds it
 * into a map of ViewModel under its class name, and KeyModule adds that same name to a set of
 * keys.
 */
package com.obdelio.dreambook.ui.destinations.section;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SectionViewModel_HiltModules {
  private SectionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.obdelio.dreambook.ui.destinations.section.SectionViewModel")
    public abstract ViewModel binds(SectionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on BindsModule.binds character for character, since both name the
      // same class and a mismatch leaves the key with no map entry.
      return "com.obdelio.dreambook.ui.destinations.section.SectionViewModel";
    }
  }
}
