// Stands in for Play services' fused location (com.google.android.gms:play-services-location),
// which needs Google Play services on the device: the client hands each request on to the
// platform LocationManager (GPS and network providers), so whatever drives that manager (a
// device, or Robolectric's ShadowLocationManager) drives the fused updates.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FusedLocationProviderClient internal constructor(private val context: Context) {

    /**
     * Updates for the callback on the looper's thread; a new request for the same callback
     * replaces its earlier one. Like fused location, a known position no older than the request's
     * interval is handed on first, then each fix at most once per fastest interval.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void> {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { it in locationManager.allProviders }
        for (provider in providers) {
            locationManager.requestLocationUpdates(
                provider, request.fastestIntervalMillis, 0f, callback.platformListener, looper
            )
        }
        val known = providers.mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.elapsedRealtimeNanos }
        if (known != null && ageMillis(known) <= request.intervalMillis) {
            Handler(looper).post { callback.platformListener.onLocationChanged(known) }
        }
        return Tasks.forResult(null)
    }

    /** Ends the callback's updates. */
    fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(callback.platformListener)
        return Tasks.forResult(null)
    }

    private fun ageMillis(location: Location): Long =
        (SystemClock.elapsedRealtimeNanos() - location.elapsedRealtimeNanos) / 1_000_000
}
