/*
 * Starts the weather, famous-places, street-view and country-information screens under Robolectric
 * and checks what each shows. Their network calls go to the addresses in system properties set by
 * StubServer.setSystemProperties. forecastService temporarily points "weather.url" at a throwaway
 * local HttpServer with a fixed answer, and the @After method resets the properties. Before a
 * weather screen is built, the weather helpers make sure the stub server is ready, clear any
 * permission request left open, grant location and set a position, because the screen reads all of
 * these while it is being set up. Asynchronous results are polled with TestSupport.waitUntil.
 */
package com.example.sreetview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.sreetview.screens.CountryInformationScreen
import com.example.sreetview.screens.PlacesDetailsScreen
import com.example.sreetview.screens.SevenWondersScreen
import com.example.sreetview.screens.StreetCountryListScreen
import com.example.sreetview.screens.StreetViewScreen
import com.example.sreetview.screens.WeatherStatusScreen
import com.hbb20.CountryCodePicker
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.net.InetSocketAddress
import java.time.Duration
import java.time.LocalDateTime

/** Weather, famous places, street view and country information, each started as the app does. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestSupport.Geocoding::class])
class PlacesAndWeatherTest {

    /**
     * A getter, so the application is looked up again on every use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun weather() = weatherController().get()

    /**
     * The order matters: setup() runs create, start and resume at once, so the server, permissions
     * and position have to be in place before it runs.
     */
    private fun weatherController(): ActivityController<WeatherStatusScreen> {
        TestSupport.serverPort
        TestSupport.forgetOpenPermissionRequest()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        TestSupport.setPosition(48.8566, 2.3522)
        return Robolectric.buildActivity(WeatherStatusScreen::class.java, Intent(app, WeatherStatusScreen::class.java))
            .setup()
    }

    /**
     * Reads a TextView's text by id from any activity.
     */
    private fun text(screen: android.app.Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @After
    fun backToTheStubServer() {
        // Points the service properties back at the stub server, replacing any "weather.url" set
        // by forecastService during the test.
        StubServer.setSystemProperties(TestSupport.serverPort)
    }

    /** Serves the one answer on this machine in place of the forecast service (until @After). */
    private fun forecastService(status: Int, body: String) {
        // Port 0 lets the system pick a free port; the real port is read back from server.address
        // below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every path gets the same status and body, with Content-Length set to the body's byte
        // count.
        server.createContext("/") { ex ->
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The URL ends in /forecast, though the handler answers any path.
        System.setProperty("weather.url", "http://127.0.0.1:${server.address.port}/forecast")
    }

    @Test
    fun weatherOfThePositionFromTheForecastService() {
        val controller = weatherController()
        val screen = controller.get()
        assertTrue(TestSupport.waitUntil { screen.binding.progressBar.visibility == View.GONE })
        // The screen keeps the raw forecast in shared preferences, and the expected values are
        // taken from that copy, so the test follows whatever the stub answers rather than fixed
        // numbers.
        val stored = screen.getSharedPreferences("WeatherAppPreference", Context.MODE_PRIVATE)
            .getString("weather_response_data", null)!!
        val now = JSONObject(stored).getJSONArray("list").getJSONObject(0)
        val main = now.getJSONObject("main")
        assertEquals("Paris", text(screen, R.id.tvCity))
        assertTrue(text(screen, R.id.tvAddress).startsWith("Paris"))
        // toInt truncates toward zero, so a temperature of 21.7 shows as "21°C" and -1.5 as
        // "-1°C".
        assertEquals("${main.getDouble("temp").toInt()}°C", text(screen, R.id.tvTemperature))
        assertEquals("${main.getDouble("feels_like").toInt()}°C", text(screen, R.id.tvThermalValue))
        assertEquals("${main.getInt("humidity")}%", text(screen, R.id.tvHumidity))
        // Without a "rain" object the expected value is 0.0, shown as "0.0".
        assertEquals("${now.optJSONObject("rain")?.getDouble("3h") ?: 0.0}", text(screen, R.id.tvRainValue))
        assertEquals("${now.getJSONObject("wind").getDouble("speed")} km/h", text(screen, R.id.tvWindValue))
        val status = now.getJSONArray("weather").getJSONObject(0).getString("description")
        assertEquals(status, text(screen, R.id.tvWeatherStatus))
        for (id in listOf(R.id.ivWeatherStatus, R.id.ivDay1, R.id.ivDay5)) {
            assertTrue(screen.findViewById<ImageView>(id).drawable != null)
        }
        // A day's temperature is shown in two lines: whole degrees Celsius, then Fahrenheit, which
        // may have decimals.
        assertTrue(text(screen, R.id.tvDay5Temp).matches(Regex("-?\\d+°C\n-?[\\d.]+°F")))
        assertTrue(text(screen, R.id.tvDay5).isNotEmpty())

        // The clock shows the time, and each minute's tick sets it again.
        assertTrue(text(screen, R.id.tvTime).matches(Regex("\\d\\d:\\d\\d \\S+")))
        // Cleared so that non-empty text afterwards proves the tick rewrote the clock.
        screen.binding.tvTime.text = ""
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        // Runs the broadcast delivery queued on the main looper before the clock is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(text(screen, R.id.tvTime).isNotEmpty())

        // GPS updates are requested while the screen is alive and must all be removed once it is
        // destroyed.
        assertTrue(TestSupport.gpsRequests().isNotEmpty())
        controller.pause().stop().destroy()
        assertTrue(TestSupport.gpsRequests().isEmpty())
    }

    @Test
    fun afterTheRationaleWeatherStillAsksForLocation() {
        TestSupport.forgetOpenPermissionRequest()
        // No permission is granted here; the helper takes the activity the screen started first
        // and returns the permissions asked for after it.
        val screen = Robolectric.buildActivity(WeatherStatusScreen::class.java).setup().get()
        assertTrue(TestSupport.permissionsAskedAfterRationale(shadowOf(screen).nextStartedActivity)!!
            .contains(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    @Test
    fun theMainStatusIsTheCurrentSlotsAndEachDayHasItsIcon() {
        // Five days of the three-hourly forecast; each day's first entry has its own icon.
        val days = listOf("01d" to "clear sky", "10d" to "light rain", "13n" to "snow", "11d" to "thunderstorm", "04d" to "overcast clouds")
        // Forty slots cover five days of three-hour entries. Slots 0, 8, 16, 24 and 32 start a day
        // and carry that day's icon, and the others are "few clouds". A temperature of i.5 makes
        // slot 32, the fifth day's first slot, read 32.5.
        forecastService(200, JSONObject().put("list", JSONArray((0 until 40).map { i ->
            val (icon, description) = if (i % 8 == 0) days[i / 8] else "02d" to "few clouds"
            // LocalDateTime.toString gives a "T" separator and no seconds when they are zero, so
            // the "T" becomes a space and ":00" is appended to match the service's dt_txt layout.
            JSONObject("{main:{temp:$i.5,feels_like:19.2,humidity:50}, wind:{speed:3.5}}")
                .put("dt_txt", LocalDateTime.of(2024, 6, 1, 12, 0).plusHours(3L * i).toString().replace('T', ' ') + ":00")
                .put("weather", JSONArray().put(JSONObject().put("description", description).put("icon", icon)))
        })).toString())
        val screen = weather()
        assertTrue(TestSupport.waitUntil { screen.binding.progressBar.visibility == View.GONE })
        // The main status is the description of slot 0, the current slot.
        assertEquals("clear sky", text(screen, R.id.tvWeatherStatus))
        // Icon codes map to drawables in day order: 01d sunny, 10d rain, 13n snowflake, 11d storm,
        // 04d semi_cloud.
        val icons = listOf(R.drawable.sunny, R.drawable.rain, R.drawable.snowflake, R.drawable.storm, R.drawable.semi_cloud)
        val views = listOf(R.id.ivDay1, R.id.ivDay2, R.id.ivDay3, R.id.ivDay4, R.id.ivDay5)
        for ((icon, view) in icons.zip(views)) {
            assertEquals(icon, shadowOf(screen.findViewById<ImageView>(view).drawable).createdFromResId)
        }
        // The first slot falls on a Saturday; each following day starts eight slots, 24 hours,
        // later.
        assertEquals(listOf("Sat", "Sun", "Mon", "Tue", "Wed"),
            listOf(R.id.tvDay1, R.id.tvDay2, R.id.tvDay3, R.id.tvDay4, R.id.tvDay5).map { text(screen, it) })
        // Day five uses slot 32, so 32.5 is truncated to "32°C".
        assertTrue(text(screen, R.id.tvDay5Temp).startsWith("32°C"))
    }

    @Test
    fun aServiceErrorShowsItsMessageAndHidesTheProgress() {
        // An error status with a JSON message; the screen shows that message and clears its
        // progress bar.
        forecastService(401, "{\"cod\":401, \"message\":\"Invalid API key.\"}")
        val screen = weather()
        assertTrue(TestSupport.waitUntil { screen.binding.progressBar.visibility == View.GONE })
        assertEquals("Invalid API key.", ShadowToast.getTextOfLatestToast())
        // After a failure the status text stays empty.
        assertEquals("", text(screen, R.id.tvWeatherStatus))
    }

    @Test
    fun weatherWithLocationOffOpensTheLocationSettings() {
        // Both providers are switched off, so the screen treats location as turned off.
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val controller = Robolectric.buildActivity(WeatherStatusScreen::class.java).setup()
        val screen = controller.get()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).nextStartedActivity.action)
        assertEquals("Your location provider is turned off. Please turn it on.", ShadowToast.getTextOfLatestToast())

        // Back from the settings with the location on, the weather of the position is shown.
        controller.pause().stop()
        TestSupport.serverPort
        TestSupport.forgetOpenPermissionRequest()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        TestSupport.setPosition(48.8566, 2.3522)
        // Restarting and resuming is enough to fetch the weather; the activity is not recreated.
        controller.restart().start().resume()
        assertTrue(TestSupport.waitUntil { text(screen, R.id.tvCity) == "Paris" })
    }

    @Test
    fun eachFamousPlaceShowsItsCoordinatesAndOpensItsDetails() {
        val list = Robolectric.buildActivity(SevenWondersScreen::class.java, Intent(app, SevenWondersScreen::class.java))
            .setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rvFamousPlaces)
        // The list is filled asynchronously and holds 14 places.
        assertTrue(TestSupport.waitUntil { rv.adapter?.itemCount == 14 })
        for (i in 0 until 14) {
            // Each row is scrolled into view and the looper idled so its view holder exists before
            // it is read.
            rv.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val row = rv.findViewHolderForAdapterPosition(i)!!.itemView
            val title = row.findViewById<TextView>(R.id.tvTitle).text.toString()
            // The title is passed as the assertion message, so a failure names the place.
            assertTrue(title, row.findViewById<TextView>(R.id.tvDesc).text
                .matches(Regex("Latitude: [\\d.]+° [NS], Longitude: [\\d.]+° [EW]")))
            assertTrue(row.findViewById<ImageView>(R.id.ivPlace).drawable != null)

            row.performClick()
            val intent = shadowOf(list).nextStartedActivity
            assertEquals(PlacesDetailsScreen::class.java.name, intent.component?.className)
            val details = Robolectric.buildActivity(PlacesDetailsScreen::class.java, intent).setup().get()
            assertEquals(title, text(details, R.id.tvTitle))
            // Each text is about its own place.
            assertTrue(title, text(details, R.id.tvDesc).contains(title.removePrefix("The ")))
            val picture = details.findViewById<ImageView>(R.id.ivPlace)
            // The detail picture loads asynchronously, so it is waited for.
            assertTrue(TestSupport.waitUntil { picture.drawable != null })
        }
    }

    @Test
    fun aPickedCountryOpensItsStreetViewAndBackLeavesThroughTheAdHelper() {
        TestSupport.serverPort
        val list = Robolectric.buildActivity(StreetCountryListScreen::class.java, Intent(app, StreetCountryListScreen::class.java))
            .setup().get()
        // Picking Italy fires the picker's listener; idling lets it run before the card is
        // clicked.
        list.findViewById<CountryCodePicker>(R.id.ccpPickCountry).setCountryForNameCode("IT")
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewById<View>(R.id.cvStreetView).performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(StreetViewScreen::class.java.name, intent.component?.className)
        // The street view screen receives the country's English name.
        assertEquals("Italy", intent.getStringExtra("name"))

        val street = Robolectric.buildActivity(StreetViewScreen::class.java, intent).setup().get()
        // A lambda, so each call looks the marker up again from the map's current overlays.
        val marker = { street.findViewById<MapView>(R.id.mapview).overlays.filterIsInstance<Marker>().firstOrNull() }
        assertTrue(TestSupport.waitUntil { marker() != null })
        assertEquals("Italy", text(street, R.id.tvTitle))
        // The marker title is the geocoded address of the country's point.
        assertEquals("Rome, Lazio, Italy", marker()!!.title)
        assertEquals(View.GONE, street.findViewById<View>(R.id.cvLoading).visibility)
        // The web view's URL carries the point's latitude and longitude with zoom level 5.
        assertTrue(shadowOf(street.findViewById<WebView>(R.id.webView)).lastLoadedUrl
            .endsWith("?lat=41.9028&lng=12.4964&z=5"))

        // The back button finishes the screen only after a delay, so finishing is waited for.
        street.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(TestSupport.waitUntil { street.isFinishing })
        list.onBackPressed()
        assertTrue(list.isFinishing)
    }

    @Test
    fun streetViewOfAnUnknownOrMissingCountrySaysSo() {
        TestSupport.serverPort
        // Both an unknown name and a missing one, since putExtra with null stores a null String.
        for (name in listOf("Atlantis", null)) {
            val intent = Intent(app, StreetViewScreen::class.java).putExtra("name", name)
            val street = Robolectric.buildActivity(StreetViewScreen::class.java, intent).setup().get()
            assertTrue(TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "Address not found." })
            // With no name, the title falls back to the street_view string.
            assertEquals(name ?: app.getString(R.string.street_view), text(street, R.id.tvTitle))
            // Clearing the toast makes the next round wait for a fresh toast instead of matching
            // the previous one.
            ShadowToast.reset()
        }
    }

    @Test
    fun countryInformationShowsTheCountrysFacts() {
        TestSupport.serverPort
        // As LocateActivity's country details send it for a premium user.
        val intent = Intent(app, CountryInformationScreen::class.java).putExtra("name", "France")
        val screen = Robolectric.buildActivity(CountryInformationScreen::class.java, intent).setup().get()
        assertTrue(TestSupport.waitUntil { text(screen, R.id.tvCapital) == "Paris" })
        assertEquals("France", text(screen, R.id.tvCountryName))
        // Population uses comma grouping, and area adds grouping and "km²".
        assertEquals("67,391,582", text(screen, R.id.tvPopulation))
        assertEquals("551,695 km²", text(screen, R.id.tvArea))
        // Region and subregion are combined as "region (subregion)".
        assertEquals("Europe (Western Europe)", text(screen, R.id.tvRegion))
        assertEquals("French", text(screen, R.id.tvLanguage))
        assertEquals("Euro (€)", text(screen, R.id.tvCurrency))
        assertEquals("+33", text(screen, R.id.tvCallCode))
        // Neighbouring countries appear as three-letter codes joined by ", ".
        assertEquals("AND, BEL, DEU, ITA, LUX, MCO, ESP, CHE", text(screen, R.id.tvBorders))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.clDetails).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun countryInformationOfAnUnknownOrMissingNameSaysSorry() {
        TestSupport.serverPort
        for (name in listOf("Atlantis", null)) {
            val intent = Intent(app, CountryInformationScreen::class.java).putExtra("name", name)
            val screen = Robolectric.buildActivity(CountryInformationScreen::class.java, intent).setup().get()
            // Both cases end in the we_re_sorry toast with the details hidden and the progress bar
            // gone.
            assertTrue(TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.we_re_sorry) })
            assertEquals(View.GONE, screen.findViewById<View>(R.id.clDetails).visibility)
            assertEquals(View.GONE, screen.findViewById<View>(R.id.progressBar).visibility)
            // Resets the toast so the next round matches only its own toast.
            ShadowToast.reset()
        }
    }
}
