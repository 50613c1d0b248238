package com.example.sreetview.helpers;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The Application. It builds Dagger's component for App_HiltComponents when it starts; the
 * injected activities reach their components through it. PrefUtils's forms without a Context use
 * its store.
 */
public class App extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(this))
          .build());

  @Override
  public ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    PrefUtils.INSTANCE.setApp(this);
    ((App_GeneratedInjector) generatedComponent()).injectApp(this);
    super.onCreate();
  }
}
