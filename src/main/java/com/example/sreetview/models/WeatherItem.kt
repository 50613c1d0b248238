package com.example.sreetview.models

/**
 * One forecast entry. dt_txt is its time as "yyyy-MM-dd HH:mm:ss"; rain is the rain volume of
 * the last three hours in mm, 0.0 when the entry has none.
 */
data class WeatherItem(
    val dt_txt: String,
    val main: Main,
    val weather: List<Weather>,
    val wind: Wind,
    val rain: Double
)

/**
 * Temperatures in the unit asked of the service; humidity in percent.
 */
data class Main(
    val temp: Double,
    val feels_like: Double,
    val humidity: Int
)

data class Wind(
    val speed: Double
)
