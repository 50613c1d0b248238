/*
 * Declares the call through which FamilyLaunchActivity receives its injected members.
 */
package com.example.sreetview.screens.family;

/** ActivityC's injector for FamilyLaunchActivity. */
public interface FamilyLaunchActivity_GeneratedInjector {
  void injectFamilyLaunchActivity(FamilyLaunchActivity familyLaunchActivity);
}
