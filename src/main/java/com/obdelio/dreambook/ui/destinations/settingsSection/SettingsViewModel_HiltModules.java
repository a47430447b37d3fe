/*
 * Registers SettingsViewModel with the Hilt view-model lookup in two halves: BindsModule places it
 * in a ViewModel map under its fully qualified class name, and KeyModule puts that name into a set
 * of keys.
 */
package com.obdelio.dreambook.ui.destinations.settingsSection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.obdelio.dreambook.ui.destinations.settingsSection.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Keep identical to the StringKey on BindsModule.binds, because both refer to the same class
      // and a mismatch leaves the key pointing at no map entry.
      return "com.obdelio.dreambook.ui.destinations.settingsSection.SettingsViewModel";
    }
  }
}
