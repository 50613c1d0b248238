package com.example.sreetview.db

/** The repository that FamilyViewModel is built with; AppModule provides one per process. */
class RoomRepository
