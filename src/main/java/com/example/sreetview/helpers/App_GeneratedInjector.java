package com.example.sreetview.helpers;

/** SingletonC's injector for App. */
public interface App_GeneratedInjector {
  void injectApp(App app);
}
