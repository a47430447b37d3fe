/*
 * Registers ContactsViewModel with Hilt's ViewModel lookup. BindsModule binds the instance into a
 * map under the class's full name, and KeyModule adds the same name to the key set, so the two
 * string literals must match.
 */
package com.obdelio.dreambook.ui.destinations.premium.contacts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContactsViewModel_HiltModules {
  private ContactsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.obdelio.dreambook.ui.destinations.premium.contacts.ContactsViewModel")
    public abstract ViewModel binds(ContactsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on binds above.
      return "com.obdelio.dreambook.ui.destinations.premium.contacts.ContactsViewModel";
    }
  }
}
