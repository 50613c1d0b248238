package com.example.sreetview

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** What the tests share: the stub server on this machine, a device position, and waiting. */
object TestSupport {

    /** Starts the stub server once and points the app's service settings at it. */
    val serverPort: Int by lazy {
        StubServer.start(0).address.port.also { StubServer.setSystemProperties(it) }
    }

    /** Gives the device a position on both providers (GPS and network), as a fix of now. */
    fun setPosition(latitude: Double, longitude: Double) {
        val context = RuntimeEnvironment.getApplication()
        val manager = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            manager.setProviderEnabled(provider, true)
            manager.simulateLocation(Location(provider).apply {
                this.latitude = latitude
                this.longitude = longitude
                accuracy = 5f
                time = System.currentTimeMillis()
            })
        }
    }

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
}
