/*
 * Shows a map where the user types a place name, geocodes it with Nominatim on a background task,
 * and places a pin at the first match, with a bottom bar for copy, share and navigation. A search
 * starts from the keyboard search key, from the search icon, or on its own when the launching
 * intent carries an "option" text. Device positions flow from LocationManager into
 * onLocationChanged, which throttles them and moves a DirectedLocationOverlay; updates start in
 * onResume and stop in onPause. The fields overlayItems, locationPoint and addressDisplayName are
 * shared state: the geocoding result writes them, the custom pin overlay draws the first item, and
 * the buttons read them. A second background task takes a relation id, loads its geometry from
 * Overpass and draws the outer border as a red polyline.
 */
package com.example.sreetview.screens

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.location.Address
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.preference.PreferenceManager
import android.util.Log
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.example.sreetview.R
import com.example.sreetview.databinding.ActivityManualSearchBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.Constants
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.helpers.showToast
import com.example.sreetview.screens.nearby.NavigationToPOIScreen
import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.osmdroid.bonuspack.location.GeocoderNominatim
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.mapsforge.MapsForgeTileSource
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.NetworkLocationIgnorer
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.FolderOverlay
import org.osmdroid.views.overlay.ItemizedIconOverlay
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.OverlayItem
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay
import org.osmdroid.views.overlay.infowindow.InfoWindow
import org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay

/**
 * Implements MapEventsReceiver so the MapEventsOverlay added in onCreate routes map taps here, and
 * LocationListener so the activity itself is registered in startLocationUpdates and unregistered
 * in onPause.
 */
class ManualSearchScreen : BaseActivity(), MapEventsReceiver, LocationListener,
    MapView.OnFirstLayoutListener {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later view
     * lookup uses this same instance.
     */
    val binding by lazy { ActivityManualSearchBinding.inflate(layoutInflater) }
    /**
     * Set to binding.mapview in onCreate; the click handlers reach it through safe calls.
     */
    var map: MapView? = null
    var myLocationOverlay: DirectedLocationOverlay? = null
    /**
     * Every search trigger shown passes this value, so GeocodingTask.onPostExecute always finds
     * mIndex equal to it and takes the branch that places the pin.
     */
    var START_INDEX = -2
    /**
     * Coordinates of the last geocoded place: null on a fresh start, restored from the bundle key
     * "start" after recreation, and read by the navigate button.
     */
    var locationPoint: GeoPoint? = null
    var mLocationManager: LocationManager? = null
    var mRoadNodeMarkers: FolderOverlay? = null
    /**
     * Wall-clock time of the last location onLocationChanged accepted; later locations arriving
     * under 100 ms after it are dropped.
     */
    var mLastTime = 0L
    /**
     * Asked with the provider name and the current time whether an incoming location should be
     * skipped.
     */
    private val mIgnorer = NetworkLocationIgnorer()
    /**
     * Speed in km/h from the last GPS location; the bearing is only applied when it reaches 0.1.
     */
    var mSpeed = 0.0
    var mAzimuthAngleSpeed = 0.0f

    val ROUTE_REQUEST = 1
    /**
     * Single-item list the pin overlay draws from; setOverlayLoc and a successful search clear it
     * and add one item each time.
     */
    var overlayItems: ArrayList<OverlayItem>? = null
    var myItemizedIconOverlay: MyItemizedIconOverlay? = null
    /**
     * Toggled by the options button; true means the tiles are drawn with inverted colors.
     */
    var mNightMode = false
    val userAgent = "org.osmdroid.mapsforge/6.1.6"
    /**
     * Relation id taken from the geocoder's result text, or null when the match is not a relation.
     */
    var osmId: String? = null

    /**
     * Full name of the last geocoded place; empty until a search succeeds, and the navigate button
     * treats empty as no result.
     */
    var addressDisplayName = ""

    /**
     * Order matters: the osmdroid configuration is loaded before any map view exists, and
     * setContentView runs before the map, overlays and listeners below are attached to the
     * inflated views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //load/initialize the osmdroid configuration
        Configuration.getInstance().load(this, PreferenceManager.getDefaultSharedPreferences(this))
        MapsForgeTileSource.createInstance(this.application)

        //inflate and create the map
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)

        SettingUtils.setMargins(binding.main)
        SettingUtils.loadTopCollapsibleBanner(
            context = this,
            activity = this,
            binding.bannerContainer,
            binding.bannerAdLunch,
            binding.shimmerLayout,
            getString(R.string.ad_banner2),
            CommonKeys.EARTH_SCREEN_BANNER
        )


        // With an "option" text, the search box is filled and the same search as the search button
        // runs after 2000 ms on the main thread.
        val option = intent.getStringExtra("option")
        if (option != null) {
            binding.tvAddress.setText(option)
            // Start the search after 2 seconds
            Handler(Looper.getMainLooper()).postDelayed({
                handleSearchButton(START_INDEX, R.id.tvAddress)
            }, 2000) // 2000 milliseconds = 2 seconds

        }


        binding.tvAddress.imeOptions = EditorInfo.IME_ACTION_SEARCH

        // The keyboard's search key runs the search and returns true to consume the action; any
        // other action returns false so default handling continues.
        binding.tvAddress.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                handleSearchButton(START_INDEX, R.id.tvAddress)
                true
            } else {
                false
            }
        }


        binding.mapview.setBuiltInZoomControls(false)

        overlayItems =
            ArrayList<OverlayItem>() // just create an empty list instead of using null to avoid having to deal with null pointer exceptions later
        // own itemized overlay that draws the location pin
        try {
            // Built with no gesture listener because it draws the pin itself from overlayItems; if
            // construction throws, the field stays null.
            myItemizedIconOverlay = MyItemizedIconOverlay(overlayItems!!, null)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.ivBack.setOnClickListener {
            Constants.hideSoftKeyboard(this)
            finish()
        }
        // Both copy controls pass the current addressDisplayName, which is empty until a search
        // has succeeded.
        binding.cvCopy.setOnClickListener {
            SettingUtils.copyAddress(addressDisplayName, this)
        }
        binding.tvCopy.setOnClickListener {
            SettingUtils.copyAddress(addressDisplayName, this)
        }
        binding.tvShare.setOnClickListener {
            SettingUtils.shareAddress(addressDisplayName, this)
        }
        // The destination point and name are handed to NavigationToPOIScreen through its static
        // fields before it starts, and a new GeoPoint is built from locationPoint for it.
        binding.llNavigate.setOnClickListener {
            if (addressDisplayName.isNotEmpty()) {
                NavigationToPOIScreen.endPoint = GeoPoint(locationPoint)
                NavigationToPOIScreen.address2 = addressDisplayName
                val intent = Intent(this, NavigationToPOIScreen::class.java)
                startActivity(intent)
            } else {
                Toast.makeText(applicationContext, "Address not found", Toast.LENGTH_SHORT).show()
            }
        }

        // way to change to night mode/day mode on button click
        binding.cvOptions.setOnClickListener {

            // Flipping the flag and then applying or clearing the invert filter on the base tiles
            // overlay keeps the icon and the tile colors in step; invalidate redraws with the new
            // filter.
            mNightMode = !mNightMode
            if (mNightMode) {
                binding.ivMode.setImageResource(R.drawable.map_option_light)
                val mainOverlay = map?.overlayManager?.tilesOverlay
                mainOverlay?.setColorFilter(TilesOverlay.INVERT_COLORS)
                map?.invalidate()

            } else {

                binding.ivMode.setImageResource(R.drawable.map_option)

                val mainOverlay = map?.overlayManager?.tilesOverlay
                mainOverlay?.setColorFilter(null)
                map?.invalidate()
            }
        }
        // Recenters on the device position at zoom 16 over 3000 ms and moves the pin there; any
        // exception is only logged.
        binding.cvCurrentLoc.setOnClickListener {
            try {

                myLocationOverlay?.let { overlay ->
                    binding.mapview.controller.animateTo(overlay.location, 16.0, 3000)
                    setOverlayLoc(overlay.location)

                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        map = binding.mapview
        try {
            // The attempt and the fallback both set the same tile source.
            map!!.setTileSource(TileSourceFactory.MAPNIK)
        } catch (eSrc: IllegalArgumentException) {
            map!!.setTileSource(TileSourceFactory.MAPNIK)
        }

        if (mNightMode) {
            val mainOverlay = map?.overlayManager?.tilesOverlay
            mainOverlay?.setColorFilter(TilesOverlay.INVERT_COLORS)
        }

        map!!.isTilesScaledToDpi = true
        map!!.setMultiTouchControls(true)

        // this is used for min zoom out in condinue setZoomLevel
        map!!.minZoomLevel = 1.0
        // Zoom is bounded from 1 to 21, and the latitude limits below keep scrolling within the
        // projected world so it does not repeat vertically.
        map!!.maxZoomLevel = 21.0

        map!!.setVerticalMapRepetitionEnabled(false)
        // The two bounds are the latitude limits of the Web Mercator projection that standard
        // tiles use; the last argument adds no extra pixel margin.
        map!!.setScrollableAreaLimitLatitude(
            85.05112877980659,
            -85.05112877980659,
            0
        )


        val mapController = map!!.controller
        // Passing this activity routes single taps and long presses to singleTapConfirmedHelper
        // and longPressHelper below.
        val mapEventsOverlay = MapEventsOverlay(this)
        map!!.overlays.add(mapEventsOverlay)
        mLocationManager = getSystemService(LOCATION_SERVICE) as LocationManager


        mapController.setZoom(12.0)

        // MyLocation Provider
        try {
            // Shows the device position and heading; onLocationChanged and onResume switch it on
            // and off.
            myLocationOverlay = DirectedLocationOverlay(this)
            map!!.overlays.add(myLocationOverlay)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //add rotation gesture overlay
        val rotationGestureOverlay = RotationGestureOverlay(this, binding.mapview)
        rotationGestureOverlay.setEnabled(true)
        binding.mapview.setMultiTouchControls(true)
        binding.mapview.getOverlays().add(rotationGestureOverlay)

        // On a fresh start the last known location, network first and GPS as fallback, centers the
        // map, places the pin and goes through onLocationChanged so the overlay gets enabled; with
        // none the overlay stays off until updates arrive. locationPoint starts null because
        // nothing has been searched yet.
        if (savedInstanceState == null) {
            var lastKnownLocation: Location? = null
            if (ContextCompat.checkSelfPermission(
                    this@ManualSearchScreen, Manifest.permission.ACCESS_FINE_LOCATION
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                lastKnownLocation = mLocationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                if (lastKnownLocation == null) {
                    lastKnownLocation = mLocationManager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                }
            }

            if (lastKnownLocation != null) {
                mapController.setCenter(GeoPoint(lastKnownLocation.latitude, lastKnownLocation.longitude))
                setOverlayLoc(GeoPoint(lastKnownLocation.latitude, lastKnownLocation.longitude))
                onLocationChanged(lastKnownLocation)

            } else {
                myLocationOverlay?.isEnabled = false
            }

            locationPoint = null
        } else {
            // After recreation both points come back from the keys written in onSaveInstanceState.
            myLocationOverlay?.location =
                savedInstanceState.getParcelable<Parcelable>("location") as GeoPoint?
            locationPoint =
                savedInstanceState.getParcelable<Parcelable>("start") as GeoPoint?
        }
        val searchButton = findViewById<ImageView>(R.id.ivSearch)
        searchButton.setOnClickListener { handleSearchButton(START_INDEX, R.id.tvAddress) }

        // REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS is declared further down, but as a property
        // initializer it already holds 124 by the time onCreate runs.
        checkPermissions()

    }


    /**
     * Replaces the one item in overlayItems with the given point so the custom overlay draws the
     * pin there, then attaches that overlay to the map.
     */
    private fun setOverlayLoc(overlayLoc: GeoPoint) {
        overlayItems?.clear()
        val myLocationItem = OverlayItem("My Location", "My Location", overlayLoc)
        overlayItems?.add(myLocationItem)
        binding.mapview.overlays.add(myItemizedIconOverlay)

    }

    /**
     * Requests fine location only when it is not yet granted; with an empty list no request is
     * made.
     */
    private fun checkPermissions() {
        val permissions = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(
                this@ManualSearchScreen, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }


        if (permissions.isNotEmpty()) {
            val permissionArray = permissions.toTypedArray()
            ActivityCompat.requestPermissions(
                this,
                permissionArray,
                REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS
            )
        }

    }

    private val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Writes zoom, center and tile source name under fixed keys in the private "OSMNAVIGATOR"
     * preferences; it runs from both onSaveInstanceState and onPause, and apply saves
     * asynchronously.
     */
    private fun savePrefs() {
        val prefs = getSharedPreferences("OSMNAVIGATOR", MODE_PRIVATE)
        val edit = prefs.edit()
        if (map != null) edit.putFloat(
            "MAP_ZOOM_LEVEL_F",
            map!!.zoomLevelDouble.toFloat()
        )
        val mapCenter = map!!.mapCenter as GeoPoint
        edit.putFloat("MAP_CENTER_LAT", mapCenter.latitude.toFloat())
        edit.putFloat("MAP_CENTER_LON", mapCenter.longitude.toFloat())


        val tileSource = map?.tileProvider?.tileSource

        var provider: String? = null

        // The provider key is written only when a tile source and its name are both present.
        if (tileSource != null)
            provider = tileSource.name()

        if (provider != null)
            edit.putString("TILE_PROVIDER", provider)

        edit.apply()

    }

    /**
     * The keys "location" and "start" are the ones onCreate reads back when savedInstanceState is
     * not null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("location", myLocationOverlay?.location)
        outState.putParcelable("start", locationPoint)
        savePrefs()
    }


    /**
     * For an OK ROUTE_REQUEST result, NODE_ID indexes the markers in mRoadNodeMarkers and opens
     * that marker's info window; a missing extra gives index 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == ROUTE_REQUEST && resultCode == RESULT_OK) {
            val nodeId = data!!.getIntExtra("NODE_ID", 0)
            val marker = mRoadNodeMarkers!!.items[nodeId] as Marker
            marker.showInfoWindow()
        }
    }

    /**
     * Registers this activity with each enabled provider at a 2000 ms minimum interval and 0 m
     * minimum distance; returns true once at least one registration happened, which needs fine
     * location permission.
     */
    private fun startLocationUpdates(): Boolean {
        var result = false
        val providers = mLocationManager!!.getProviders(true)
        for (provider in providers) {
            if (ContextCompat.checkSelfPermission(
                    this@ManualSearchScreen, Manifest.permission.ACCESS_FINE_LOCATION
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                mLocationManager!!.requestLocationUpdates(provider, 2000, 0f, this)
                result = true
            }
        }

        return result
    }

    override fun onResume() {
        super.onResume()

        // The location overlay is shown only while updates are registered; with no enabled
        // provider or no permission it is turned off.
        val result = startLocationUpdates()
        myLocationOverlay?.isEnabled = result

    }


    override fun onPause() {
        super.onPause()

        // Updates are removed only while permission is held, the same condition under which
        // startLocationUpdates registers them; preferences are saved on every pause.
        if (ContextCompat.checkSelfPermission(
                this@ManualSearchScreen, Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        )
            mLocationManager!!.removeUpdates(this)

        savePrefs()
    }


    /**
     * A confirmed single tap on the map closes all open info windows and consumes the event.
     */
    override fun singleTapConfirmedHelper(p: GeoPoint?): Boolean {
        InfoWindow.closeAllInfoWindowsOn(map)
        return true
    }

    /**
     * Empty input shows a toast; otherwise the keyboard is hidden and GeocodingTask gets the text
     * and the index as its two parameters, in that order.
     */
    private fun handleSearchButton(index: Int, editTextId: Int) {
        // The query is read from the EditText with that id.
        val locationTextEdit = findViewById<EditText>(editTextId)
        if (locationTextEdit.text.toString().length == 0) {
            showToast(this, "Enter something to search...")
        } else {
            // Hide the keyboard.
            val inputManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(
                locationTextEdit.windowToken,
                0
            )
            val address = locationTextEdit.text.toString()
            if (address == "") map?.invalidate() else GeocodingTask().execute(address, index)
        }
    }


    /**
     * Outer boundary points from the last getGeometry call, replaced by a new list on each call.
     */
    var coordinates: ArrayList<GeoPoint>? = null


    /**
     * Reads an Overpass JSON response: in the first element, each member that is a way with role
     * outer adds its geometry points in order, so two outer ways of 3 and 4 points give a 7-point
     * list. No elements or no members leave the list empty; a member without type or role throws
     * JSONException.
     */
    @Throws(JSONException::class)
    fun getGeometry(jsonData: String) {
        val jsonObject = JSONObject(jsonData)
        coordinates = ArrayList()

        val elements = jsonObject.getJSONArray("elements")

        if (elements.length() > 0) {
            val firstElement = elements.getJSONObject(0)

            if (firstElement.has("members")) {
                val members = firstElement.getJSONArray("members")
                val memberCount = members.length()

                for (i in 0 until memberCount) {
                    val member = members.getJSONObject(i)
                    val type = member.getString("type")
                    val role = member.getString("role")

                    if (type == "way" && role == "outer") {
                        val geometry = member.getJSONArray("geometry")
                        val pointCount = geometry.length()

                        for (j in 0 until pointCount) {
                            val point = geometry.getJSONObject(j)
                            val latitude = point.getDouble("lat")
                            val longitude = point.getDouble("lon")

                            coordinates!!.add(GeoPoint(latitude, longitude))
                            Log.d("dsds", "Latitude: $latitude, Longitude: $longitude")
                        }
                    }
                }
            }
        }

    }


    /**
     * Each call adds another red polyline over the existing overlays; earlier borders stay on the
     * map.
     */
    private fun drawBorderFromGeoJson(geoPoints: ArrayList<GeoPoint>) {
        // Create a new Polyline (for borders)
        val polyline = Polyline()

        // Set the border color (Red)
        polyline.color = Color.RED

        // Add points to the polyline
        polyline.setPoints(geoPoints)

        // Add the polyline to the map overlay
        binding.mapview.overlays.add(polyline)

        // Refresh the map to show the changes
        binding.mapview.invalidate()
    }


    /**
     * A location is dropped when the ignorer rejects it or when it comes under 100 ms after the
     * last accepted one; e.g. last accepted at 10000 ms and a new one at 10050 gives dT 50, which
     * is skipped.
     */
    override fun onLocationChanged(pLoc: Location) {
        val currentTime = System.currentTimeMillis()
        if (mIgnorer.shouldIgnore(pLoc.provider, currentTime)) {
            return
        }

        val dT = currentTime - mLastTime

        if (dT < 100.0) {
            return
        }
        mLastTime = currentTime

        val newLocation = GeoPoint(pLoc)

        // The first accepted location turns the overlay on and pans the map to it.
        if (!myLocationOverlay!!.isEnabled) {
            //we get the location for the first time:
            myLocationOverlay!!.isEnabled = true
            map?.controller?.animateTo(newLocation)
        }
        val locationOld = myLocationOverlay!!.location

        myLocationOverlay!!.location = newLocation
        myLocationOverlay!!.setAccuracy(pLoc.accuracy.toInt())
        // Bearing changes only for GPS locations once a previous location exists; Location.speed
        // is in m/s, so 3.6 converts to km/h, e.g. 2 m/s becomes 7.2, which passes the 0.1
        // threshold.
        if (locationOld != null && pLoc.provider == LocationManager.GPS_PROVIDER) {
            mSpeed = 3.6 * pLoc.speed
            if (mSpeed >= 0.1) {
                mAzimuthAngleSpeed = pLoc.bearing

                myLocationOverlay?.setBearing(mAzimuthAngleSpeed)

            }
        }
        map?.invalidate()
    }

    override fun longPressHelper(p: GeoPoint?): Boolean {
        return true
    }

    override fun onFirstLayout(v: View?, left: Int, top: Int, right: Int, bottom: Int) {

    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onProviderDisabled(provider: String) {

    }

    /**
     * Takes a relation id, downloads its geometry on a background thread, fills coordinates
     * through getGeometry and returns the elements array; onPostExecute then draws the border on
     * the main thread.
     */
    private inner class FetchOsmDataAsyncTask : AsyncTask<Long?, Void?, JSONArray?>() {
        override fun doInBackground(vararg params: Long?): JSONArray? {
            val relationId = params[0]
            try {
                // The relation id is inserted into the encoded Overpass interpreter query string.
                val overpassUrl =
                    "https://overpass-api.de/api/interpreter?data=%5Bout%3Ajson%5D%3Brelation($relationId)%3Bout+geom%3B"

                val url = URL(overpassUrl)
                // The connection is wrapped by Firebase Performance instrumentation before it
                // connects.
                val connection =
                    FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                connection.connect()

                // Any status other than 200 falls through to the null return, as does an
                // IOException.
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    val inputStream: InputStream = connection.inputStream
                    val reader = BufferedReader(InputStreamReader(inputStream))
                    val response = StringBuilder()
                    var line: String?
                    while ((reader.readLine().also { line = it }) != null) {
                        response.append(line)
                    }
                    reader.close()
                    inputStream.close()
                    // The response text is parsed twice: once to fill coordinates and once to
                    // return the elements array that marks success.
                    getGeometry(response.toString())


                    val jsonObject = JSONObject(response.toString())


                    return jsonObject.getJSONArray("elements")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(result: JSONArray?) {
            super.onPostExecute(result)
            // Drawing needs both a response and a coordinates list; an empty list still adds an
            // empty polyline.
            if (result != null && coordinates != null) {
                // Draw the border on the map
                drawBorderFromGeoJson(coordinates!!)
            }
        }
    }


    /**
     * Geocodes off the main thread; the parameters are the query string and then the index, and
     * the index is kept in mIndex for onPostExecute.
     */
    inner class GeocodingTask :
        AsyncTask<Any?, Void?, List<Address?>?>() {
        var mIndex: Int = 0


        override fun doInBackground(vararg params: Any?): List<Address?>? {
            val locationAddress = params[0] as String
            mIndex = params[1] as Int
            // A new geocoder is built for each search with the userAgent field, and options are
            // switched on before the query; onPostExecute reads display_name from the result's
            // extras.
            val geocoder = GeocoderNominatim(userAgent)
            var theResults: List<Address?>?
            geocoder.setOptions(true)
            try {
                // Asks for at most one result together with the currently visible map box; without
                // a map the result is null.
                val viewbox = map?.getBoundingBox()
                if (viewbox != null) {
                    theResults = geocoder.getFromLocationName(
                        locationAddress, 1,
                        viewbox.getLatSouth(),
                        viewbox.getLonEast(),
                        viewbox.getLatNorth(),
                        viewbox.getLonWest(), false
                    )
                    if (theResults != null) {
                        // An empty list makes the index access throw, and the catch turns that,
                        // like any other failure, into a null result.
                        theResults[0]?.let {
                            Log.d("uyuy", it.toString())

                            // Extract the relation id from the address description
                            val osmIdPattern = "osm_type=relation.*?osm_id=(\\d+)".toRegex()
                            osmId = osmIdPattern.find(it.toString())?.groupValues?.get(1)
                        }
                    }
                } else {
                    theResults = null
                }
            } catch (e: Exception) {
                theResults = null
            }
            return theResults
        }

        override fun onPostExecute(foundAdresses: List<Address?>?) {
            //Add the found Address to the map
            if (foundAdresses == null) {
                Toast.makeText(
                    applicationContext, "Address not found.",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (foundAdresses.size == 0) { //if no address found, display an error
                Toast.makeText(
                    applicationContext, "Address not found.",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val firstAddress = foundAdresses[0]

                // A missing display_name becomes an empty string, which the navigate button treats
                // as no result.
                addressDisplayName = firstAddress!!.getExtras().getString("display_name").orEmpty()


                // Only a START_INDEX search places the pin, moves to zoom 13 over 1000 ms, shows
                // the bottom bar and copies the query into the title.
                if (mIndex == START_INDEX) {
                    locationPoint = GeoPoint(firstAddress.latitude, firstAddress.longitude)
                    overlayItems?.clear()
                    val myLocationItem = OverlayItem(
                        "My Location", "My Location",
                        locationPoint
                    )
                    overlayItems?.add(myLocationItem)
                    if (myItemizedIconOverlay != null) {
                        binding.mapview.overlays.add(myItemizedIconOverlay)

                        binding.mapview.controller.animateTo(locationPoint, 13.0, 1000)
                    }

                    binding.bottomBar.visibility = View.VISIBLE

                    binding.tvPlaceTitle.text = binding.tvAddress.text
                }
            }
        }
    }


    /**
     * Draws one bitmap pin centered on the first item of the activity's overlayItems in place of
     * the default item markers, and consumes single taps.
     */
    inner class MyItemizedIconOverlay(
        pList: List<OverlayItem?>,
        pOnItemGestureListener: ItemizedIconOverlay.OnItemGestureListener<OverlayItem?>?
    ) :
        ItemizedIconOverlay<OverlayItem?>(pList, pOnItemGestureListener, this@ManualSearchScreen) {

        /**
         * Decoded once, on first draw; if decoding fails it stays null and every draw skips the
         * pin.
         */
        private val locationPinBitmap by lazy {
            try {
                BitmapFactory.decodeResource(resources, R.drawable.pin_loc_new)
            } catch (e: Exception) {
                android.util.Log.e("pin_loc", "Failed to load location pin bitmap", e)
                null
            }
        }

        /**
         * After default drawing, the first item's point is projected to screen pixels and the
         * bitmap is drawn centered there; e.g. a 64x48 pin at pixel (300, 200) spans 268 to 332
         * across and 176 to 224 down. Odd sizes lose a pixel to integer halving.
         */
        override fun draw(canvas: Canvas, mapview: MapView, shadow: Boolean) {
            super.draw(canvas, mapview, shadow)
            if (overlayItems != null && overlayItems!!.isNotEmpty()) {
                val pin = locationPinBitmap
                if (pin == null) {
                    android.util.Log.w("pin_loc", "Location pin bitmap is null, skipping draw")
                    return
                }
                val point = overlayItems!![0].point
                val screenCoords = Point()
                mapview.projection.toPixels(point, screenCoords)

                canvas.drawBitmap(
                    pin, Rect(
                        0, 0,
                        pin.width, pin.height
                    ), RectF(
                        (screenCoords.x - pin.width / 2).toFloat(),
                        (screenCoords.y - pin.height / 2).toFloat(),
                        (screenCoords.x + pin.width / 2).toFloat(),
                        (screenCoords.y + pin.height / 2).toFloat()
                    ), null
                )
            }
        }


        /**
         * @return true if event is handled false otherwise
         */
        public override fun onSingleTapUp(event: MotionEvent?, mapView: MapView?): Boolean {
            return true
        }
    }


}
