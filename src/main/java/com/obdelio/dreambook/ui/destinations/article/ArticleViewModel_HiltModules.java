/*
 * Registers ArticleViewModel with Hilt's view-model lookup in two halves. KeyModule adds the
 * class's fully qualified name to the HiltViewModelMap key set, and BindsModule puts the view
 * model into the HiltViewModelMap under that same string.
 */
package com.obdelio.dreambook.ui.destinations.article;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ArticleViewModel_HiltModules {
  private ArticleViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.obdelio.dreambook.ui.destinations.article.ArticleViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.obdelio.dreambook.ui.destinations.article.ArticleViewModel")
    public abstract ViewModel binds(ArticleViewModel vm);
  }
}
