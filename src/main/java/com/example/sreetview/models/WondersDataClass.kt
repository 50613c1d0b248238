package com.example.sreetview.models

/**
 * A famous place of SevenWondersScreen: its picture, its name and its coordinates as text.
 */
data class WondersDataClass(
    val image: Int,
    val title: String,
    val latLng: String
)
