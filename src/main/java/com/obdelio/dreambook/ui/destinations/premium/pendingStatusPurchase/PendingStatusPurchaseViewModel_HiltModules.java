/*
 * Registers PendingStatusPurchaseViewModel with Hilt's ViewModel lookup. BindsModule adds the
 * instance to a map keyed by the full class name, and KeyModule adds that name to a key set used
 * alongside the map. The two literals must stay identical.
 */
package com.obdelio.dreambook.ui.destinations.premium.pendingStatusPurchase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PendingStatusPurchaseViewModel_HiltModules {
  private PendingStatusPurchaseViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.obdelio.dreambook.ui.destinations.premium.pendingStatusPurchase.PendingStatusPurchaseViewModel")
    public abstract ViewModel binds(PendingStatusPurchaseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This is the same string as the StringKey on binds, so renaming the package or class means
      // updating both.
      return "com.obdelio.dreambook.ui.destinations.premium.pendingStatusPurchase.PendingStatusPurchaseViewModel";
    }
  }
}
