/*
 * A Hilt view model that receives a RoomRepository by constructor injection and defines nothing
 * else.
 */
package com.example.sreetview.screens.family

import androidx.lifecycle.ViewModel
import com.example.sreetview.db.RoomRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FamilyViewModel @Inject constructor(private val roomRepository: RoomRepository) : ViewModel()
