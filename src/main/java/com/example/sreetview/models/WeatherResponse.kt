package com.example.sreetview.models

/**
 * A five-day forecast: its entries, one every three hours, the first the nearest.
 */
data class WeatherResponse(
    val list: List<WeatherItem>
)
