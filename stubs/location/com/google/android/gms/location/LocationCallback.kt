// Stands in for Play services' fused location (com.google.android.gms:play-services-location),
// which needs Google Play services on the device: what the app overrides to receive positions.
package com.google.android.gms.location

import android.location.LocationListener

abstract class LocationCallback {

    open fun onLocationResult(locationResult: LocationResult) {}

    // One platform listener per callback, so that requesting again replaces the earlier request.
    internal val platformListener = LocationListener { location ->
        onLocationResult(LocationResult(listOf(location)))
    }
}
