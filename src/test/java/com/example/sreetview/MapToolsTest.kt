/*
 * Exercises the app's map screens under Robolectric, starting each activity as the app would,
 * clicking its bound views and checking text fields, toasts, the clipboard, share intents and map
 * overlays. Positions come from TestSupport.setPosition or from fixes pushed through the shadow
 * LocationManager. Lookups finish asynchronously, so tests wait on TestSupport.waitUntil or move
 * the main looper's clock by hand. Screens hand places to one another through static fields of
 * NavigationToPOIScreen. setUp clears those fields, and tests either preset them before starting a
 * screen or read them back as the result of a handoff.
 */
package com.example.sreetview

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.example.sreetview.screens.DistanceCalculatorScreen
import com.example.sreetview.screens.DistanceScreen
import com.example.sreetview.screens.ISDScreen
import com.example.sreetview.screens.ManualSearchScreen
import com.example.sreetview.screens.NavigationScreen
import com.example.sreetview.screens.SatelliteViewActivity
import com.example.sreetview.screens.nearby.NavigationToPOIScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polyline
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The map tools of the dashboard: route planner, navigation, distance, earth map, ISD codes and
 * satellite, each started with the intent that the dashboard sends, against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestSupport.Geocoding::class])
class MapToolsTest {

    /**
     * A getter, so every use reads the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Two fixed points in Paris used as start and destination; the stub reverse geocoding names
     * the Louvre's position "Rue de Rivoli", as the assertions below expect.
     */
    private val louvre = GeoPoint(48.8606, 2.3376)
    private val eiffel = GeoPoint(48.8584, 2.2945)
    /**
     * Full display name the stub search returns for "Eiffel Tower"; screens copy it verbatim into
     * text fields, marker snippets, the clipboard and shares.
     */
    private val eiffelName = "Eiffel Tower, Avenue Anatole France, Paris, 75007, France"

    @Before
    fun setUp() {
        // Read only for its side effect; the value is discarded.
        TestSupport.serverPort
        TestSupport.forgetOpenPermissionRequest()
        // Both location permissions are granted up front so screens go straight to location
        // lookups.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // These are static fields that outlive any one activity and test; clearing them keeps one
        // test's places or routes from leaking into the next, where tests assert them null or set
        // them before starting a screen.
        NavigationToPOIScreen.apply {
            address1 = null; address2 = null; departurePoint = null; endPoint = null
            mRoads = null; turningPoints = null
        }
    }

    /**
     * setup() drives the activity through create, start and resume and makes it visible; the
     * default intent carries no extras.
     */
    private fun <T : Activity> start(screen: Class<T>, intent: Intent = Intent(app, screen)): T =
        Robolectric.buildActivity(screen, intent).setup().get()

    /**
     * Advances the main looper's clock by the given span, running every task posted with a delay
     * inside it, such as map animations and timed updates.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Text of the most recent toast, or null when none has shown yet in this test.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * A missing clip yields the string "null" through the nullable toString, so a failed copy
     * fails the equality check instead of throwing.
     */
    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip?.getItemAt(0)?.text.toString()

    /**
     * The share text is read from the intent wrapped in EXTRA_INTENT, as Intent.createChooser
     * builds it; nextStartedActivity also removes the intent from the queue, so each call sees the
     * next start.
     */
    private fun shared(activity: Activity): String? = shadowOf(activity).nextStartedActivity
        .getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)

    private fun search(field: EditText, text: String) {
        field.setText(text)
        // Fires the field's editor-action listener as the keyboard's search key would, with no
        // soft keyboard involved.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** A new GPS fix, past the screens' 100 ms throttle (which reads the real clock). */
    private fun fix(point: GeoPoint) {
        // Robolectric's SystemClock.sleep moves only the simulated clock, while the throttle reads
        // real time, so both sleeps are needed; 150 ms clears the 100 ms window on each clock.
        SystemClock.sleep(150)
        Thread.sleep(150)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                // The platform treats a Location without both time and elapsed-realtime stamps as
                // incomplete, so both are set.
                latitude = point.latitude; longitude = point.longitude; time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        // Delivers the queued fix to the screen's listeners before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the map on the route's bend, as a user picks that route. */
    private fun tapRoute(map: MapView, route: Polyline) {
        // Runs delayed map work first so the projection below matches the map as it is drawn.
        idle(4)
        // Index 1 needs a route of at least two points.
        val bend = route.actualPoints[1]
        // Centering puts the point inside the view, so its pixel is on the map.
        map.controller.setCenter(bend)
        val at = map.projection.toPixels(bend, null)
        // Only ACTION_UP at the computed pixel matters to the tap handling; down and event times
        // are left at 0.
        val tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x.toFloat(), at.y.toFloat(), 0)
        // The overlay manager returns true only when an overlay consumed the tap, so a miss fails
        // here rather than in a later selection check.
        assertTrue(map.overlayManager.onSingleTapConfirmed(tap, map))
    }

    // ------------------------------------------------------------------ Route planner

    @Test
    fun routePlannerFindsTheDestinationAndOpensNavigationWithBoth() {
        // The position is set before setup so the screen's first lookup finds it and names it.
        TestSupport.setPosition(louvre.latitude, louvre.longitude)
        val controller = Robolectric.buildActivity(NavigationScreen::class.java).setup()
        val screen = controller.get()
        val b = screen.binding
        // The waitUntil result is asserted, so a timeout fails here rather than in the equality
        // checks that follow.
        assertTrue(TestSupport.waitUntil { b.etCurrent.text.isNotEmpty() })
        assertEquals("Rue de Rivoli", b.etCurrent.text.toString())

        // The search icon looks up the destination field and fills the destination.
        b.etDestination.setText("Eiffel Tower")
        // The search icon looks up the destination field's text.
        b.ivSearch.performClick()
        assertTrue(TestSupport.waitUntil { b.progressBar.visibility == View.GONE })
        assertEquals(eiffelName, b.etDestination.text.toString())
        assertEquals("Rue de Rivoli", b.etCurrent.text.toString())
        // The found point lands in the static endPoint, which the navigation screen reads later.
        assertEquals(eiffel, NavigationToPOIScreen.endPoint)
        assertEquals("Address found.", toast())
        assertEquals(View.VISIBLE, b.ivNavigate.visibility)

        b.ivNavigate.performClick()
        // The intent is checked only for its target; the addresses pass through the statics
        // checked next.
        assertEquals(NavigationToPOIScreen::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertEquals("Rue de Rivoli", NavigationToPOIScreen.address1)
        assertEquals(eiffelName, NavigationToPOIScreen.address2)
        // Location updates stay registered while the screen lives and are all gone once it is
        // paused, stopped and destroyed.
        assertTrue(TestSupport.gpsRequests().isNotEmpty())
        controller.pause().stop().destroy()
        assertTrue(TestSupport.gpsRequests().isEmpty())
    }

    @Test
    fun routePlannerKeyboardSearchSwapAndEmptyOrUnknownPlaces() {
        TestSupport.setPosition(louvre.latitude, louvre.longitude)
        val screen = start(NavigationScreen::class.java)
        val b = screen.binding
        TestSupport.waitUntil { b.etCurrent.text.isNotEmpty() }

        // A swap with an empty destination is refused with a toast.
        b.ivArrows.performClick()
        assertEquals("Destination point is empty", toast())
        search(b.etDestination, "Atlantis")
        TestSupport.waitUntil { b.progressBar.visibility == View.GONE }
        assertEquals("Address not found.", toast())
        // An unknown place leaves the navigate icon hidden.
        assertNotEquals(View.VISIBLE, b.ivNavigate.visibility)

        search(b.etDestination, "Colosseum")
        TestSupport.waitUntil { b.progressBar.visibility == View.GONE }
        assertEquals(GeoPoint(41.8902, 12.4922), NavigationToPOIScreen.endPoint)
        // The swap exchanges the two texts: the found Colosseum name moves to the start field and
        // Rue de Rivoli to the destination.
        b.ivArrows.performClick()
        assertEquals("Colosseum, Piazza del Colosseo, Rome, 00184, Italy", b.etCurrent.text.toString())
        assertEquals("Rue de Rivoli", b.etDestination.text.toString())
    }

    @Test
    fun withTheLocationProviderOffTheRoutePlannerOpensLocationSettings() {
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // With both providers off the screen has no location source at all.
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val controller = Robolectric.buildActivity(NavigationScreen::class.java).setup()
        val screen = controller.get()
        assertEquals("Your location provider is turned off. Please turn it on.", toast())
        // The screen both toasts and sends the user to the system location settings, leaving the
        // start field empty.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).nextStartedActivity.action)
        assertEquals("", screen.binding.etCurrent.text.toString())

        // Back from the settings with the location on, the start is filled.
        controller.pause().stop()
        TestSupport.setPosition(louvre.latitude, louvre.longitude)
        // Restart, start and resume mimic the return from settings; the start filling then shows
        // the screen looks for a position again on return.
        controller.restart().start().resume()
        assertTrue(TestSupport.waitUntil { screen.binding.etCurrent.text.toString() == "Rue de Rivoli" })
    }

    // ------------------------------------------------------------------ Navigate

    private fun navigateToEiffelTower(): NavigationToPOIScreen {
        // Presets the handoff the route planner would leave in the statics, then waits for the
        // route text as the sign that routing finished.
        TestSupport.setPosition(louvre.latitude, louvre.longitude)
        NavigationToPOIScreen.address1 = "Rue de Rivoli"
        NavigationToPOIScreen.address2 = eiffelName
        NavigationToPOIScreen.endPoint = eiffel
        val screen = start(NavigationToPOIScreen::class.java)
        assertTrue(TestSupport.waitUntil { screen.binding.routeInfo.text.isNotEmpty() })
        return screen
    }

    @Test
    fun navigateDrawsTheRoutesAndShowsTheTurnsOfThePickedRouteWhileTracking() {
        val screen = navigateToEiffelTower()
        val b = screen.binding
        assertEquals("Rue de Rivoli", b.tvCurrent.text.toString())
        assertEquals(eiffelName, b.tvAddress.text.toString())
        assertEquals(eiffel, screen.markerDestination!!.position)
        assertEquals(eiffelName, screen.markerDestination!!.snippet)
        // The stub routing yields two alternatives; the text shows the first route's figures, so
        // it is the one selected at start.
        val roads = NavigationToPOIScreen.mRoads!!
        assertEquals(2, roads.size)
        assertTrue(screen.mRoadOverlays!!.all { b.mapview.overlays.contains(it) })
        assertEquals("3.2 km, 3 min", b.routeInfo.text.toString())

        // A tap on the second route makes it the selection and switches the text to that route's
        // length and duration.
        tapRoute(b.mapview, screen.mRoadOverlays!![1]!!)
        assertEquals(1, screen.mSelectedRoad)
        assertEquals(roads[1].getLengthDurationText(screen, -1), b.routeInfo.text.toString())

        // Starting navigation swaps the navigate button for the close button.
        b.tvNavigate.performClick()
        assertEquals(View.GONE, b.tvNavigate.visibility)
        assertEquals(View.VISIBLE, b.tvClose.visibility)
        // Tracking fills the routes and turning points anew, so both statics are awaited before
        // the route is tapped again.
        assertTrue(TestSupport.waitUntil { NavigationToPOIScreen.mRoads != null && NavigationToPOIScreen.turningPoints != null })
        tapRoute(b.mapview, screen.mRoadOverlays!![1]!!)
        fix(louvre)
        val steps = NavigationToPOIScreen.mRoads!![1].mNodes
        assertEquals(View.VISIBLE, b.clDistance.visibility)
        assertEquals(steps[1].mInstructions, b.tvFirst.text.toString())
        // Distance to the next turn is that step's length plus the straight-line gap from the fix
        // to the turn; 0.5 km and 120.7 m give 620 m, as toInt drops the fraction.
        val toTurn = (steps[1].mLength * 1000 + louvre.distanceToAsDouble(steps[1].mLocation)).toInt()
        assertEquals("$toTurn m", b.tvDistance.text.toString())
        assertEquals("$toTurn m", b.tvsecond.text.toString())

        // At the first turn, only the step after it is left to go (past the 2 s update interval).
        idle(2)
        // Standing on the turn removes the straight-line gap, so 0.5 km would show as 500 m.
        fix(steps[1].mLocation)
        assertEquals("${(steps[1].mLength * 1000).toInt()} m", b.tvDistance.text.toString())
    }

    @Test
    fun navigateOpensOnThePositionAndFindsTheDestinationWhenThePositionHasNoAddress() {
        TestSupport.setPosition(eiffel.latitude, eiffel.longitude)
        NavigationToPOIScreen.address1 = "Rue de Rivoli"
        val onPosition = start(NavigationToPOIScreen::class.java)
        idle(1)
        // With no destination handed over, the map opens centered near the position; 5 km is the
        // allowed offset.
        assertTrue(eiffel.distanceToAsDouble(onPosition.binding.mapview.mapCenter) < 5_000)

        // A point in the Atlantic, for which the position has no address.
        val ocean = GeoPoint(45.0, -30.0)
        TestSupport.setPosition(ocean.latitude, ocean.longitude)
        NavigationToPOIScreen.address1 = null
        NavigationToPOIScreen.address2 = eiffelName
        NavigationToPOIScreen.endPoint = eiffel
        val screen = start(NavigationToPOIScreen::class.java)
        // The destination is still searched and marked although the start has no name, and the
        // start field stays empty.
        assertTrue(TestSupport.waitUntil { screen.markerDestination != null })
        assertEquals("", screen.binding.tvCurrent.text.toString())
    }

    @Test
    fun navigateNightModeCompassShareCopyMyLocationAndClose() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The sensor manager starts with no sensors; adding an orientation sensor gives the
        // compass one to listen to.
        val compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)
        shadowOf(sensors).addSensor(compass)
        val screen = navigateToEiffelTower()
        val b = screen.binding

        // Each options tap toggles the mode icon, first to the light drawable and then back.
        b.cvOptions.performClick()
        assertEquals(R.drawable.map_option_light, shadowOf(b.ivMode.drawable).createdFromResId)
        b.cvOptions.performClick()
        assertEquals(R.drawable.map_option, shadowOf(b.ivMode.drawable).createdFromResId)

        // Copy and share both carry the destination's full name.
        b.cvCopy.performClick()
        assertEquals(eiffelName, clip())
        b.tvShare.performClick()
        assertEquals(eiffelName, shared(screen))

        b.cvCurrentLoc.performClick()
        // Four seconds let the animated move to the own position finish before its zoom of 16 and
        // its center are read.
        idle(4)
        assertEquals(16.0, b.mapview.zoomLevelDouble, 0.01)
        assertEquals(louvre.latitude, b.mapview.mapCenter.latitude, 1e-4)

        // The compass turns the map with the heading while tracking.
        b.ivCompass.performClick()
        b.tvNavigate.performClick()
        // A heading of 90° gives a map orientation of -90°, so the map turns against the heading.
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(compass).setValues(floatArrayOf(90f, 0f, 0f)).build()
        )
        assertEquals(-90f, b.mapview.mapOrientation, 0.01f)

        b.tvClose.performClick()
        // Close finishes the activity.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun navigateToAnUnknownPlaceOrWithoutRoutingServiceShowsTheCodesMessages() {
        TestSupport.setPosition(louvre.latitude, louvre.longitude)
        NavigationToPOIScreen.address1 = "Rue de Rivoli"
        // Atlantis is unknown to the stub search; although endPoint holds a real point, no marker
        // and no route appear, since the screen looks up the name.
        NavigationToPOIScreen.address2 = "Atlantis"
        NavigationToPOIScreen.endPoint = eiffel
        val unknown = start(NavigationToPOIScreen::class.java)
        assertTrue(TestSupport.waitUntil { toast() != null })
        assertEquals("Address not found. Try again", toast())
        assertNull(unknown.markerDestination)
        assertEquals("", unknown.binding.routeInfo.text.toString())

        // The routing URL comes from this system property; port 1 on loopback makes the connection
        // fail, which the screen reports with its own toast.
        val osrm = System.getProperty("osrm.url")
        System.setProperty("osrm.url", "http://127.0.0.1:1/route/v1/driving/")
        try {
            navigateToEiffelTower()
            assertEquals("Technical issue when getting the route", toast())
        } finally {
            // Restored in finally so later tests route through the stub again.
            System.setProperty("osrm.url", osrm)
        }
    }

    @Test
    fun withoutAPositionNavigateLooksNothingUp() {
        NavigationToPOIScreen.address1 = "Rue de Rivoli"
        NavigationToPOIScreen.address2 = eiffelName
        NavigationToPOIScreen.endPoint = eiffel
        val screen = start(NavigationToPOIScreen::class.java)
        idle(2)
        assertEquals(eiffelName, screen.binding.tvAddress.text.toString())
        assertNull(screen.markerDestination)
        assertNull(NavigationToPOIScreen.mRoads)
    }

    // ------------------------------------------------------------------ Distance

    /** With only a GPS fix, as on a device without a network fix. */
    private fun distanceFromLouvreToEiffelTower(): DistanceCalculatorScreen {
        // Only the GPS provider holds the position.
        TestSupport.setPosition(louvre.latitude, louvre.longitude, listOf(LocationManager.GPS_PROVIDER))
        val input = start(DistanceScreen::class.java)
        val b = input.binding
        assertTrue(TestSupport.waitUntil { b.etCurrent.text.isNotEmpty() })
        b.etDestination.setText("Eiffel Tower")
        b.ivSearch.performClick()
        assertTrue(TestSupport.waitUntil { input.destinationPoint != null })
        b.ivNavigate.performClick()
        // The calculator starts from the intent the input screen fired, so its extras pass on
        // unchanged.
        val screen = start(DistanceCalculatorScreen::class.java, shadowOf(input).nextStartedActivity)
        // Both the start marker and the route text depend on asynchronous lookups, so both are
        // awaited.
        assertTrue(TestSupport.waitUntil { screen.markerStart != null && screen.binding.routeInfo.text.isNotEmpty() })
        return screen
    }

    @Test
    fun distanceMarksBothPlacesWithTheRouteAndCopiesAndSharesThem() {
        val screen = distanceFromLouvreToEiffelTower()
        val b = screen.binding
        assertEquals("Rue de Rivoli", b.tvCurrent.text.toString())
        assertEquals(eiffelName, b.tvAddress.text.toString())
        assertEquals(louvre, screen.markerStart!!.position)
        assertEquals("Louvre Museum, Rue de Rivoli, Paris, 75001, France", screen.markerStart!!.snippet)
        assertEquals(eiffel, screen.markerDestination!!.position)
        assertEquals(eiffelName, screen.markerDestination!!.snippet)
        // The screen's own format, including the double spaces.
        assertEquals("Distance: 3.2  km, Approx Time:  3 min", b.routeInfo.text.toString())

        // Copied and shared text join both names and the route line, each block separated by a
        // blank line.
        val both = "P1: Rue de Rivoli\n\nP2: $eiffelName\n\nDistance: 3.2  km, Approx Time:  3 min"
        b.cvCopy.performClick()
        assertEquals(both, clip())
        b.cvShare.performClick()
        assertEquals(both, shared(screen))
    }

    @Test
    fun distanceSpeaksTheNextTurnOfThePickedRouteWhileTracking() {
        val screen = distanceFromLouvreToEiffelTower()
        // Tracking starts as on the navigation screen; routes and turning points are awaited
        // before the second route is picked.
        screen.binding.tvNavigate.performClick()
        assertTrue(TestSupport.waitUntil { NavigationToPOIScreen.mRoads != null && NavigationToPOIScreen.turningPoints != null })
        tapRoute(screen.binding.mapview, screen.mRoadOverlays!![1]!!)
        fix(louvre)
        val steps = NavigationToPOIScreen.mRoads!![1].mNodes
        // From the start the spoken distance adds the first two steps' lengths, in km, times 1000;
        // 0.2 and 0.35 give 550 meters.
        val meters = (steps[0].mLength * 1000 + steps[1].mLength * 1000).toInt()
        assertEquals(
            "${steps[1].mInstructions} after $meters meters",
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText
        )
    }

    @Test
    fun distanceOpensOnThePositionAndPinsEachFix() {
        TestSupport.setPosition(eiffel.latitude, eiffel.longitude)
        // Started with no extras and no handoff places, the screen opens on the position alone.
        val screen = start(DistanceCalculatorScreen::class.java)
        idle(1)
        assertTrue(eiffel.distanceToAsDouble(screen.binding.mapview.mapCenter) < 5_000)
        fix(louvre)
        // After one fix the icon overlay is on the map and its item list holds exactly that point.
        assertTrue(screen.binding.mapview.overlays.contains(screen.myItemizedIconOverlay))
        assertEquals(louvre, screen.overlayItemArray!!.single().point)
    }

    @Test
    fun distanceNeedsBothPlacesFoundAndKeepsAnUnfoundDestination() {
        TestSupport.setPosition(louvre.latitude, louvre.longitude)
        val input = start(DistanceScreen::class.java)
        val b = input.binding
        TestSupport.waitUntil { b.etCurrent.text.isNotEmpty() }
        // Navigating with no destination is refused.
        b.ivNavigate.performClick()
        assertEquals("Destination point is empty", toast())
        b.etDestination.setText("Atlantis")
        b.ivSearch.performClick()
        TestSupport.waitUntil { b.progressBar.visibility == View.GONE }
        assertEquals("Address not found.", toast())
        // An unfound destination blocks navigation with the same toast and starts nothing.
        b.ivNavigate.performClick()
        assertEquals("Address not found.", toast())
        assertNull(shadowOf(input).nextStartedActivity)

        // A destination that is no longer found keeps its text, and gets no marker.
        NavigationToPOIScreen.address1 = "Rue de Rivoli"
        NavigationToPOIScreen.address2 = "Atlantis"
        NavigationToPOIScreen.departurePoint = louvre
        NavigationToPOIScreen.endPoint = eiffel
        val screen = start(DistanceCalculatorScreen::class.java)
        // The start is still found and marked while the destination lookup fails.
        assertTrue(TestSupport.waitUntil { screen.markerStart != null && toast() == "Address not found. Try again" })
        assertEquals("Atlantis", screen.binding.tvAddress.text.toString())
        assertNull(screen.markerDestination)
    }

    // ------------------------------------------------------------------ Earth map

    @Test
    fun earthMapPinsTheSearchedPlaceCopiesSharesAndNavigates() {
        TestSupport.setPosition(louvre.latitude, louvre.longitude)
        val screen = start(ManualSearchScreen::class.java)
        val b = screen.binding
        val name = "Colosseum, Piazza del Colosseo, Rome, 00184, Italy"
        // The address field is searched through the keyboard action.
        search(b.tvAddress, "Colosseum")
        // The bottom bar appears only once a place is found.
        assertTrue(TestSupport.waitUntil { b.bottomBar.visibility == View.VISIBLE })
        assertEquals("Colosseum", b.tvPlaceTitle.text.toString())
        assertEquals(GeoPoint(41.8902, 12.4922), screen.overlayItems!!.single().point)
        // The arrow of the device's own position stays drawn beside the found place.
        assertTrue(b.mapview.overlays.contains(screen.myLocationOverlay))
        assertTrue(screen.myLocationOverlay!!.isEnabled)

        b.tvCopy.performClick()
        assertEquals(name, clip())
        b.tvShare.performClick()
        assertEquals(name, shared(screen))
        // Navigate hands the found place to NavigationToPOIScreen through its statics.
        b.llNavigate.performClick()
        assertEquals(NavigationToPOIScreen::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertEquals(GeoPoint(41.8902, 12.4922), NavigationToPOIScreen.endPoint)
        assertEquals(name, NavigationToPOIScreen.address2)
    }

    @Test
    fun earthMapSearchesTheOptionItIsGivenAndRefusesEmptyOrUnknownPlaces() {
        // The "option" extra makes the screen search that text on start, with no typing.
        val given = start(ManualSearchScreen::class.java, Intent(app, ManualSearchScreen::class.java).putExtra("option", "Tokyo"))
        idle(2)
        assertTrue(TestSupport.waitUntil { given.binding.bottomBar.visibility == View.VISIBLE })
        assertEquals("Tokyo, Japan", given.addressDisplayName)
        assertEquals(GeoPoint(35.6762, 139.6503), given.locationPoint)

        val screen = start(ManualSearchScreen::class.java)
        val b = screen.binding
        // An empty search is refused before any lookup.
        b.ivSearch.performClick()
        assertEquals("Enter something to search...", toast())
        // Navigating before any place is found is refused; this toast lacks the trailing period of
        // the failed-search toast.
        b.llNavigate.performClick()
        assertEquals("Address not found", toast())
        search(b.tvAddress, "Atlantis")
        assertTrue(TestSupport.waitUntil { toast() == "Address not found." })
        // After a failed search the bottom bar stays hidden.
        assertEquals(View.GONE, b.bottomBar.visibility)
    }

    // ------------------------------------------------------------------ ISD codes

    @Test
    fun isdShowsThePickedCountrysCodesAndLocatesIt() {
        val screen = start(ISDScreen::class.java)
        val b = screen.binding
        // Opens the country dialog of the hbb20 country code picker, whose ids are used below.
        b.ccpPickCountry.launchCountrySelectionDialog()
        val dialog = ShadowDialog.getLatestDialog()
        // Typing the name filters the dialog's list.
        dialog.findViewById<EditText>(com.hbb20.R.id.editText_search).setText("Pakistan")
        val countries = dialog.findViewById<RecyclerView>(com.hbb20.R.id.recycler_countryDialog)
        // The dialog's list is not laid out on its own here, so it is measured and laid out by
        // hand to create view holders; position 0 is the first match after filtering.
        countries.measure(0, 0)
        countries.layout(0, 0, 1000, 1000)
        countries.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("Pakistan", b.tvCountry.text.toString())
        // The code shows without a plus sign.
        assertEquals("92", b.tvISD.text.toString())
        assertEquals("PK", b.tvShName.text.toString())

        // Locate opens the earth map with the country name as its "option" extra, which starts a
        // search there.
        b.llLocate.performClick()
        val locate = shadowOf(screen).nextStartedActivity
        assertEquals(ManualSearchScreen::class.java.name, locate.component?.className)
        assertEquals("Pakistan", locate.getStringExtra("option"))
    }

    // ------------------------------------------------------------------ Satellite

    @Test
    fun satelliteShowsThePositionItsAddressAndZoomsSharesAndFindsMyLocation() {
        TestSupport.setPosition(louvre.latitude, louvre.longitude)
        val controller = Robolectric.buildActivity(SatelliteViewActivity::class.java).setup()
        val screen = controller.get()
        val b = screen.binding
        // The map uses the USGS satellite tile source.
        assertEquals(TileSourceFactory.USGS_SAT.name(), b.mapview.tileProvider.tileSource.name())
        // The position is pinned as soon as the screen is set up.
        assertEquals(louvre, screen.overlayItemArray!!.single().point)
        assertTrue(TestSupport.waitUntil { b.tvAddress.text.isNotEmpty() })
        assertEquals("Rue de Rivoli", b.tvAddress.text.toString())
        // This button shares the shown address.
        b.btnBack.performClick()
        assertEquals("Rue de Rivoli", shared(screen))

        // Lets the opening map animation finish so the zoom read next is stable.
        idle(3)
        val zoom = b.mapview.zoomLevelDouble
        // Each zoom button changes the level by exactly one.
        b.zoomIn.performClick()
        idle(1)
        assertEquals(zoom + 1, b.mapview.zoomLevelDouble, 0.01)
        b.zoomOut.performClick()
        idle(1)
        assertEquals(zoom, b.mapview.zoomLevelDouble, 0.01)

        fix(louvre)
        idle(4)
        // The map is moved away first so the return to the own position is visible in the center.
        b.mapview.controller.setCenter(eiffel)
        b.tvCurrentLoc.performClick()
        idle(4)
        assertEquals(louvre.latitude, b.mapview.mapCenter.latitude, 1e-3)
        assertEquals(louvre.longitude, b.mapview.mapCenter.longitude, 1e-3)

        // Paused, the screen takes no fixes; resumed, it takes them again.
        controller.pause()
        fix(eiffel)
        // The two longitudes differ by about 0.043°, well above the 1e-3 tolerance, so this check
        // tells the fixes apart.
        assertEquals(louvre.longitude, screen.mMyLocationOverlay.myLocation.longitude, 1e-3)
        controller.resume()
        fix(eiffel)
        assertEquals(eiffel.longitude, screen.mMyLocationOverlay.myLocation.longitude, 1e-3)
    }

    @Test
    fun withoutAPositionSatelliteShowsNoPinAndNoAddress() {
        // No position is set, so there is nothing to pin or name.
        val screen = start(SatelliteViewActivity::class.java)
        idle(2)
        assertTrue(screen.overlayItemArray!!.isEmpty())
        assertEquals("", screen.binding.tvAddress.text.toString())
    }
}
