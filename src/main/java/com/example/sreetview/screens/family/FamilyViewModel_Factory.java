/*
 * Builds FamilyViewModel instances for Dagger. create stores a RoomRepository provider, and each
 * get call pulls a repository from that provider and hands it to newInstance, which calls the
 * constructor. Whether successive gets share one repository depends on how the provider is scoped.
 */
package com.example.sreetview.screens.family;

import com.example.sreetview.db.RoomRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FamilyViewModel_Factory implements Factory<FamilyViewModel> {
  private final Provider<RoomRepository> roomRepositoryProvider;

  private FamilyViewModel_Factory(Provider<RoomRepository> roomRepositoryProvider) {
    this.roomRepositoryProvider = roomRepositoryProvider;
  }

  @Override
  public FamilyViewModel get() {
    return newInstance(roomRepositoryProvider.get());
  }

  public static FamilyViewModel_Factory create(Provider<RoomRepository> roomRepositoryProvider) {
    return new FamilyViewModel_Factory(roomRepositoryProvider);
  }

  public static FamilyViewModel newInstance(RoomRepository roomRepository) {
    return new FamilyViewModel(roomRepository);
  }
}
