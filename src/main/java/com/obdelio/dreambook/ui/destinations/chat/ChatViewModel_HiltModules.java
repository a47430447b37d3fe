/*
 * Registers ChatViewModel with Hilt's view-model lookup. KeyModule adds the class's fully
 * qualified name to the HiltViewModelMap key set, and BindsModule maps that same name to the
 * ChatViewModel instance, typed as ViewModel.
 */
package com.obdelio.dreambook.ui.destinations.chat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChatViewModel_HiltModules {
  private ChatViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.obdelio.dreambook.ui.destinations.chat.ChatViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.obdelio.dreambook.ui.destinations.chat.ChatViewModel")
    public abstract ViewModel binds(ChatViewModel vm);
  }
}
