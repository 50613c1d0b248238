// Stands in for Play services' fused location (com.google.android.gms:play-services-location),
// which needs Google Play services on the device: the positions of one update.
package com.google.android.gms.location

import android.location.Location

class LocationResult internal constructor(private val locations: List<Location>) {

    /** The newest position of the update. */
    val lastLocation: Location?
        get() = locations.lastOrNull()
}
