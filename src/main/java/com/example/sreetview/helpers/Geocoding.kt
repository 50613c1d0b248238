package com.example.sreetview.helpers

import android.content.Context
import android.location.Address
import android.location.Geocoder
import java.io.IOException

/** The city (locality) at the position, from the platform Geocoder; null when none is known. */
fun getCityNameFromLatLong(context: Context, latitude: Double, longitude: Double): String? =
    addressAt(context, latitude, longitude)?.locality

/** The first address line at the position, from the platform Geocoder; null when none is known. */
fun getAddressFromLatLong(context: Context, latitude: Double, longitude: Double): String? =
    addressAt(context, latitude, longitude)?.getAddressLine(0)

// Blocking: the Geocoder may ask a network service. It throws IOException when that fails.
@Suppress("DEPRECATION")
private fun addressAt(context: Context, latitude: Double, longitude: Double): Address? =
    try {
        Geocoder(context).getFromLocation(latitude, longitude, 1)?.firstOrNull()
    } catch (e: IOException) {
        null
    }
