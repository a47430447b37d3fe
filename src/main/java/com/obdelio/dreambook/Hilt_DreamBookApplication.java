/*
 * Holds the app-wide Dagger component in an ApplicationComponentManager and injects
 * DreamBookApplication from it in onCreate. The component is built through the supplier when
 * generatedComponent is first asked for, with this application as its context.
 */
package com.obdelio.dreambook;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of DreamBookApplication: builds SingletonC once and injects the application from it.
 */
public abstract class Hilt_DreamBookApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before injecting, so any later call to hiltInternalInject does nothing.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The context module lets bindings in this component receive this application as their
      // context.
      return DaggerDreamBookApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_DreamBookApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Every caller, including hiltInternalInject, gets the component held by this one manager.
    return this.componentManager().generatedComponent();
  }

  /**
   * Fields are injected before DreamBookApplication.onCreate runs its own code.
   */
  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // Flipped first, so a second call during injection cannot inject twice.
      injected = true;
      ((DreamBookApplication_GeneratedInjector) generatedComponent()).injectDreamBookApplication(UnsafeCasts.<DreamBookApplication>unsafeCast(this));
    }
  }
}
