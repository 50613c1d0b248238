package com.example.sreetview.models

/**
 * A page of the guide (UserManualScreen) or of the pro pages (CirclesActivity): a picture, a
 * title and a text.
 */
data class BoardingModel(
    val image: Int,
    val title: String,
    val desc: String
)
