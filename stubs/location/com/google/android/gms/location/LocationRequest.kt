// Stands in for Play services' fused location (com.google.android.gms:play-services-location),
// which needs Google Play services on the device: the request that the app builds with create().
package com.google.android.gms.location

class LocationRequest private constructor() {

    /** create()'s default is balanced power accuracy (102). The stand-in asks GPS and network alike. */
    var priority: Int = 102

    // create()'s defaults: an hour between updates, ten minutes at the fastest.
    internal val intervalMillis = 3_600_000L
    internal val fastestIntervalMillis = 600_000L

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100

        @JvmStatic
        fun create(): LocationRequest = LocationRequest()
    }
}
