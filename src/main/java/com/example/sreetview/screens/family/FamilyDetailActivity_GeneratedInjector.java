/*
 * Declares the call through which FamilyDetailActivity receives its injected members.
 */
package com.example.sreetview.screens.family;

/** ActivityC's injector for FamilyDetailActivity. */
public interface FamilyDetailActivity_GeneratedInjector {
  void injectFamilyDetailActivity(FamilyDetailActivity familyDetailActivity);
}
