package com.example.sreetview.models

/**
 * A place found by POIListScreen: its type as title and its coordinates as text.
 */
data class POIListModel(
    val title: String?,
    val lat: String?,
    val lng: String?
)
