package com.example.sreetview.di;

import com.example.sreetview.db.RoomRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/** The application-wide bindings: one RoomRepository for the whole process. */
@Module
public final class AppModule {
  private AppModule() {
  }

  @Provides
  @Singleton
  public static RoomRepository provideRoomRepository() {
    return new RoomRepository();
  }
}
