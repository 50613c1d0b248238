package com.example.sreetview.models

/**
 * A weather condition: its text ("light rain") and its icon code ("10d").
 */
data class Weather(
    val description: String,
    val icon: String
)
