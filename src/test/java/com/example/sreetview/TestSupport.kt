package com.example.sreetview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.karumi.dexter.DexterActivity
import org.osmdroid.bonuspack.location.GeocoderNominatim
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubserver.StubServer

/** What the tests share: the stub server on this machine, a device position, and waiting. */
object TestSupport {

    /** Starts the stub server once and points the app's service settings at it. */
    val serverPort: Int by lazy {
        StubServer.start(0).address.port.also { StubServer.setSystemProperties(it) }
    }

    /** Gives the device a position on the providers (GPS and network unless told), as a fix of now. */
    fun setPosition(
        latitude: Double, longitude: Double,
        providers: List<String> = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
    ) {
        val context = RuntimeEnvironment.getApplication()
        val manager = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        for (provider in providers) {
            manager.setProviderEnabled(provider, true)
            manager.simulateLocation(Location(provider).apply {
                this.latitude = latitude
                this.longitude = longitude
                accuracy = 5f
                time = System.currentTimeMillis()
            })
        }
    }

    /** The GPS location requests that the app holds now. */
    fun gpsRequests() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        .getLocationRequests(LocationManager.GPS_PROVIDER)

    /** Runs the main looper, letting background work finish, until [done] holds or 10 s pass. */
    fun waitUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * The platform Geocoder for tests that read a city or an address through it
     * (@Config(shadows = [TestSupport.Geocoding::class])): Robolectric's own knows no place, so
     * this one asks the stub server's Nominatim, as a device's geocoding service would.
     */
    @Implements(Geocoder::class)
    class Geocoding {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            GeocoderNominatim("test").also { serverPort }.getFromLocation(latitude, longitude, maxResults)

        @Implementation
        fun getFromLocationName(locationName: String, maxResults: Int): List<Address> =
            GeocoderNominatim("test").also { serverPort }.getFromLocationName(locationName, maxResults)
    }

    /**
     * Forgets a permission request that an earlier test left unanswered: Dexter keeps one static
     * instance for the whole run, and while a request it started is open it drops every later one.
     */
    fun forgetOpenPermissionRequest() {
        com.karumi.dexter.Dexter::class.java.getDeclaredField("instance")
            .apply { isAccessible = true }.set(null, null)
    }

    /**
     * Opens the DexterActivity that a screen started, with Android wanting a rationale for fine
     * location, and gives the permissions that the request then asks the system for. The system's
     * answer is not simulated, so the request is forgotten afterwards.
     */
    fun permissionsAskedAfterRationale(dexterIntent: Intent): List<String>? {
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, dexterIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(dexter).lastRequestedPermission?.requestedPermissions?.toList()
            .also { forgetOpenPermissionRequest() }
    }
}
