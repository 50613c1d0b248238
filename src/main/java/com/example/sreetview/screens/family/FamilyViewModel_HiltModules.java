/*
 * Registers FamilyViewModel with Hilt in two maps: one binding the class to the instance, one
 * marking the class as a known key.
 */
package com.example.sreetview.screens.family;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * KeyModule tells HiltViewModelFactory that FamilyViewModel is a Hilt view model; BindsModule
 * gives the view model component its provider.
 */
public final class FamilyViewModel_HiltModules {
  private FamilyViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FamilyViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FamilyViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the key's presence in the set matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FamilyViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
