// Stands in for Play services' fused location (com.google.android.gms:play-services-location),
// which needs Google Play services on the device: the entry point that hands out the client.
package com.google.android.gms.location

import android.content.Context

object LocationServices {

    @JvmStatic
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
        FusedLocationProviderClient(context.applicationContext)
}
