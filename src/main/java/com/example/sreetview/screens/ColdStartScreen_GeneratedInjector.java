package com.example.sreetview.screens;

/** ActivityC's injector for ColdStartScreen. */
public interface ColdStartScreen_GeneratedInjector {
  void injectColdStartScreen(ColdStartScreen coldStartScreen);
}
