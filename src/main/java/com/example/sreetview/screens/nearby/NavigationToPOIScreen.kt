/*
 * Shows an osmdroid map that routes from the device location to a destination held in the
 * companion object. It geocodes the destination text, fetches OSRM routes and follows the user
 * while navigating. onCreate builds the overlays and, once the current address is known, calls
 * handleSearchButton, which starts GeocodingTask; its result places the destination marker and
 * calls getRoadAsync, whose UpdateRoadTask stores roads in mRoads and hands them to
 * updateUIWithRoads and selectRoad. Location fixes arrive in onLocationChanged and compass
 * readings in onSensorChanged, and both use mSpeed and the bearing fields to decide which source
 * turns the marker and map. In tracking mode selectRoad fills turningPoints through putRoadNodes,
 * announceTurn reads them on each fix, and onResume and onPause register and remove the location
 * and sensor listeners in pairs.
 */
package com.example.sreetview.screens.nearby

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Address
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.AsyncTask
import android.os.Bundle
import android.preference.PreferenceManager
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.example.sreetview.R
import com.example.sreetview.databinding.ActivityTrackNavigationBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.PointInfoView
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.models.NodesModel
import com.example.sreetview.screens.TrialScreen

import java.io.IOException

import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.osmdroid.bonuspack.location.GeocoderNominatim
import org.osmdroid.bonuspack.routing.OSRMRoadManager
import org.osmdroid.bonuspack.routing.Road
import org.osmdroid.bonuspack.routing.RoadManager
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.mapsforge.MapsForgeTileSource
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.tileprovider.util.ManifestUtil
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.NetworkLocationIgnorer
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.FolderOverlay
import org.osmdroid.views.overlay.ItemizedIconOverlay
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Marker.OnMarkerDragListener
import org.osmdroid.views.overlay.Overlay
import org.osmdroid.views.overlay.OverlayItem
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow
import org.osmdroid.views.overlay.infowindow.InfoWindow
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow
import org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay

class NavigationToPOIScreen :
    BaseActivity(),
    MapEventsReceiver,
    LocationListener,
    SensorEventListener,
    TextToSpeech.OnInitListener,
    MapView.OnFirstLayoutListener {
    /**
     * Lets onLocationChanged drop a fix based on its provider and arrival time, before any other
     * work is done.
     */
    private val mIgnorer = NetworkLocationIgnorer()
    /**
     * Time in milliseconds of the last fix accepted by onLocationChanged; fixes arriving less than
     * 100 ms after it are dropped.
     */
    var mLastTime: Long = 0
    /**
     * Last GPS speed in km/h. onSensorChanged uses the compass only while this is below 0.1, and
     * it changes only on GPS fixes that follow an earlier fix.
     */
    var mSpeed = 0.0
    /**
     * Bearing in degrees taken from GPS fixes while moving; when tracking with rotateCompass on,
     * the map is rotated by its negative.
     */
    var mAzimuthAngleSpeed = 0f
    var myLocationOverlay: DirectedLocationOverlay? = null
    /**
     * When set, onFirstLayout applies it once the map view has been laid out.
     */
    var mInitialBoundingBox: BoundingBox? = null
    /**
     * Toggled by the compass button; when true, compass readings turn the location marker and, in
     * tracking mode, the map.
     */
    var rotateCompass = false
    var mLocationManager: LocationManager? = null
    var mIsRecordingTrack = false
    /**
     * Outline of the geocoded destination area, kept so updateUIWithPolygon can replace it at the
     * same overlay index instead of stacking a new one.
     */
    var mDestinationPolygon: Polygon? = null
    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate; every view
     * lookup goes through it after that.
     */
    val binding by lazy {
        ActivityTrackNavigationBinding.inflate(layoutInflater)
    }

    /**
     * Request code that links checkPermissions to the matching branch of
     * onRequestPermissionsResult.
     */
    private val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // osmdroid loads its settings from the default shared preferences; this runs before the
        // map view is configured or draws tiles.
        Configuration.getInstance().load(this, PreferenceManager.getDefaultSharedPreferences(this))

        MapsForgeTileSource.createInstance(this.getApplication())
        enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)
        SettingUtils.loadCollapsibleBanner(this,this,binding.bannerContainer,binding.bannerAdLunch,binding.shimmerLayout,getString(R.string.ad_banner3), CommonKeys.NAVIGATION_SCREEN_BANNER)

        // The turn panel stays hidden until announceTurn has turning points to show.
        binding.clDistance.visibility=View.GONE
        binding.mapview.setBuiltInZoomControls(false)
        binding.tvCurrent.isSelected=true
        binding.tvAddress.isSelected=true
        // address1 and address2 come from the companion object; tvAddress holds the destination
        // text that handleSearchButton later geocodes.
        binding.tvCurrent.text = address1
        binding.tvAddress.text= address2

        geonamesAccount = ManifestUtil.retrieveKey(this, "GEONAMES_ACCOUNT")

        try {
            binding.mapview.setTileSource(TileSourceFactory.MAPNIK)
        } catch (e: IllegalArgumentException) {
            binding.mapview.setTileSource(TileSourceFactory.MAPNIK)
        }
        // Night mode inverts the tile colours with a filter on the tiles overlay rather than
        // switching to another tile source.
        if (mNightMode) {
            binding.mapview.overlayManager.tilesOverlay.setColorFilter(TilesOverlay.INVERT_COLORS)
        }

        binding.mapview.setTilesScaledToDpi(true)
        binding.mapview.setMultiTouchControls(true)
        binding.mapview.setMinZoomLevel(1.0)
        binding.mapview.setMaxZoomLevel(21.0)
        binding.mapview.setVerticalMapRepetitionEnabled(false)
        // 85.0511 degrees is the latitude limit of the Web Mercator projection, so panning stops
        // at the edge of the tiles; the 0 adds no extra margin.
        binding.mapview.setScrollableAreaLimitLatitude(
            85.05112877980659,
            -85.05112877980659,
            0
        )

        val mapController = binding.mapview.getController()

        // Passing this activity as receiver routes single taps and long presses to
        // singleTapConfirmedHelper and longPressHelper.
        val mapEventsOverlay = MapEventsOverlay(this@NavigationToPOIScreen)

        val overlays = binding.mapview.overlays

        // Added first, so it stays at index 0; polygons and route lines are later inserted at
        // index 1, right after it.
        overlays.add(mapEventsOverlay)
        this.mLocationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only flips the flag; onSensorChanged and the tracking code read it on their next update.
        binding.ivCompass.setOnClickListener {
            rotateCompass = !rotateCompass

        }

        // Toggles night mode and swaps the button icon; invalidate redraws the tiles with or
        // without the inverting filter.
        binding.cvOptions.setOnClickListener {
            mNightMode = !mNightMode
            if (mNightMode) {
                binding.mapview.overlayManager?.tilesOverlay?.setColorFilter(TilesOverlay.INVERT_COLORS)
                binding.mapview.invalidate()
                binding.ivMode.setImageResource(R.drawable.map_option_light)

            } else {
                binding.ivMode.setImageResource(R.drawable.map_option)
                binding.mapview.overlayManager?.tilesOverlay?.setColorFilter(null)
                binding.mapview.invalidate()
            }
        }

        // Starting zoom 5; a last known fix below recentres the map without changing the zoom.
        mapController.setZoom(5.0)

        // Both branches below disable it, and onResume enables it again only when a location
        // provider was registered.
        myLocationOverlay = DirectedLocationOverlay(this)
        // List holding at most one item, the latest fix; setOverlayLoc writes it and
        // MyItemizedIconOverlay draws it.
        overlayItemArray = ArrayList<OverlayItem>()
        myItemizedIconOverlay = MyItemizedIconOverlay(overlayItemArray, null)
        binding.mapview.overlays.add(myItemizedIconOverlay)

        val rotationGestureOverlay = RotationGestureOverlay(this, binding.mapview)
        rotationGestureOverlay.isEnabled = true
        binding.mapview.setMultiTouchControls(true)
        overlays.add(rotationGestureOverlay)

        val fineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)



        var lastKnownLocation: Location? = null

        // The network last known position is tried first, then GPS. Both are skipped without fine
        // location permission, which leaves the map at its default centre.
        if (fineLocationPermission == PackageManager.PERMISSION_GRANTED) {
            lastKnownLocation = mLocationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

            if (lastKnownLocation == null) {
                lastKnownLocation = mLocationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            }
        }
        if (lastKnownLocation != null) {

            mapController.setCenter(GeoPoint(lastKnownLocation))
            Log.d("loc1122",""+lastKnownLocation.latitude +" : "+lastKnownLocation.longitude)
            // Sends the cached fix through the normal fix path, so the pin and overlay are set up
            // before live updates begin in onResume.
            this.onLocationChanged(lastKnownLocation)
            if (myLocationOverlay != null) {
                myLocationOverlay!!.setEnabled(false)
            }

            // With no current address passed in, the fix is reverse geocoded first. The
            // destination search waits until that finishes, so the label update and the search run
            // together on the UI thread.
            if (address1 == null) {
                binding.progressBar.visibility=View.VISIBLE
                // getAddress makes a blocking network call, so it runs in a coroutine; results go
                // back through runOnUiThread because views may only be touched on the main thread.
                GlobalScope.launch {
                    val  address =
                        getAddress(
                            GeoPoint(
                                lastKnownLocation!!.latitude,
                                lastKnownLocation!!.longitude
                            )
                        )
                    runOnUiThread(Runnable {
                        updateUIWithTrackingMode()
                        binding.tvCurrent.text=address
                        binding.progressBar.visibility=View.GONE
                        handleSearchButton(DEST_INDEX)
                    })

                }
            } else {
                // The GeocodingTask started here delivers its result on the main thread after
                // onCreate returns, so the itinerary folder created below exists by then.
                handleSearchButton(DEST_INDEX)
            }
        } else {
            if (myLocationOverlay != null) {
                myLocationOverlay!!.setEnabled(false)
            }
        }


        // Itinerary state is reset after any synchronous search above; startPoint stays null, so
        // routes start from the current location.
        this.startPoint = null
        this.destinationPoint = null
        this.viaPoints = ArrayList<GeoPoint>()
        // Folder holding the start, via and destination markers; updateUIWithItineraryMarkers
        // clears and refills it.
        mItineraryMarkers = FolderOverlay()
        mItineraryMarkers!!.setName(getString(R.string.itinerary_markers_title))
        binding.mapview.overlays.add(this.mItineraryMarkers)
        mPointInfoView = PointInfoView(R.layout.itinerary_bubble, binding.mapview)
        updateUIWithItineraryMarkers()

        mIsRecordingTrack = false

        // Starting tracking fetches routes and swaps Start for the close button, so tvClose is the
        // visible way out while tracking. The stop branch resets the route selection and closes
        // the screen.
        binding.tvNavigate.setOnClickListener {
            mTrackingMode = !mTrackingMode
            if (mTrackingMode){
                updateUIWithTrackingMode()
                getRoadAsync()
                binding.tvNavigate.text = getString(R.string.stop)
                binding.tvClose.visibility=View.VISIBLE
                binding.tvNavigate.visibility=View.GONE
                binding.tvShare.visibility=View.GONE
                binding.tvNavigate.background.setColorFilter(getColor(R.color.red),PorterDuff.Mode.SRC_ATOP)
            }
            else{
                selectRoad(0)

                binding.tvNavigate.text = "Start"
                binding.tvClose.visibility=View.INVISIBLE
                binding.tvNavigate.visibility=View.VISIBLE
                binding.tvShare.visibility=View.VISIBLE
                binding.tvNavigate.background.setColorFilter(getColor(R.color.app_color),PorterDuff.Mode.SRC_ATOP)
                finish()
            }
        }

        binding.tvShare.setOnClickListener {
            TrialScreen.canShowOpenAd=false
            SettingUtils.shareAddress(binding.tvAddress.text.toString(),this@NavigationToPOIScreen)
        }

        binding.tvClose.setOnClickListener {
            finish()
        }

        binding.cvCopy.setOnClickListener {
            SettingUtils.copyAddress(binding.tvAddress.text.toString(),this@NavigationToPOIScreen)
        }



        // Animates over 3000 ms to the last fix stored in the overlay, at zoom 16.
        binding.cvCurrentLoc.setOnClickListener {
            if (myLocationOverlay != null) {
                binding.mapview.getController().animateTo(myLocationOverlay!!.location, 16.0, 3000)
            }
        }

        // Folder for the step markers that putRoadNodes fills.
        mRoadNodeMarkers = FolderOverlay()
        mRoadNodeMarkers!!.setName("Route Steps")
        binding.mapview.overlays.add(this.mRoadNodeMarkers)


        // mRoads lives in the companion object, so it outlives this instance and a recreated
        // screen can redraw the last routes without a new request.
        if (savedInstanceState != null) {
            updateUIWithRoads(mRoads)
        }


        // Asks for fine location if it is missing; startLocationUpdates checks the permission
        // again on every onResume.
        checkPermissions()

    }

    /**
     * Fits mInitialBoundingBox without animation once layout is known; with no box the map keeps
     * its centre and zoom.
     */
    override fun onFirstLayout(v: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (mInitialBoundingBox != null) {
            binding.mapview.zoomToBoundingBox(mInitialBoundingBox, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the current fix, the tracking flag and the itinerary points under fixed keys; the
        // routes themselves are kept in the companion object.
        outState.putParcelable("location", myLocationOverlay?.location)
        outState.putBoolean("tracking_mode", mTrackingMode)
        outState.putParcelable("start", startPoint)
        outState.putParcelable("destination", destinationPoint)
        outState.putParcelableArrayList("viapoints", viaPoints)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // NODE_ID is a step index into the selected road and defaults to 0, the first step, when
        // the extra is absent. The same index picks the step marker whose info window opens.
        if (requestCode == ROUTE_REQUEST && resultCode == RESULT_OK) {
            val selected = data?.getIntExtra("NODE_ID", 0)
            if (selected != null) {
                if (mRoads != null) {
                    binding.mapview.getController().setCenter(mRoads!![mSelectedRoad].mNodes[selected].mLocation)
                    (mRoadNodeMarkers?.getItems()?.get(selected) as Marker).showInfoWindow()
                }
            }



        }
    }





    /**
     * Registers for every enabled provider with a 2000 ms minimum interval and no minimum
     * distance, so fixes keep coming while standing still. Returns true if at least one
     * registration was made; with no enabled provider or no permission it returns false and
     * onResume keeps the overlay disabled.
     */
    private fun startLocationUpdates(): Boolean {
        var isLocationOverlayEnabled = false


        val matchingProviders = mLocationManager!!.getProviders(true)
        for (provider in matchingProviders) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                mLocationManager?.requestLocationUpdates(provider, 2000L, 0F,this@NavigationToPOIScreen)
                isLocationOverlayEnabled = true
            }
        }
        return isLocationOverlayEnabled
    }
    override fun onResume() {
        super.onResume()

        // Listeners are registered here and removed in onPause, so no updates arrive while the
        // screen is in the background.
        val isLocationOverlayEnabled = startLocationUpdates()
        myLocationOverlay?.setEnabled(isLocationOverlayEnabled)
        binding.tvNavigate.text = "Start"




        // The orientation sensor reports the azimuth in degrees in values[0], which
        // onSensorChanged reads.
        compassSensorManager =
            this.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        if (compassSensorManager != null) {
            compassSensorManager!!.registerListener(
                this, compassSensorManager!!.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME
            )
        }
    }

    override fun onPause() {
        super.onPause()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            // Undoes the location registrations made in onResume.
            mLocationManager?.removeUpdates(this)
        }

        if (compassSensorManager != null) {
            compassSensorManager!!.unregisterListener(this)
        }
    }
    private var compassSensorManager: SensorManager? = null
    /**
     * Current rotation of the compass image, the negated azimuth, used as the start angle of the
     * next animation.
     */
    private var currentDegree = 0f

    var mTrackingMode = false

    /**
     * Blocking reverse geocode through Nominatim, so callers run it off the main thread, as
     * onCreate's coroutine and ReverseGeocodingTask do. Lines of the first result are joined with
     * ", ", so lines "A" and "B" give "A, B". No result, an IOException or an address with no
     * lines (the loop runs 0..-1) all give an empty string rather than null.
     */
    fun getAddress(p: GeoPoint): String?{

        val geoCoder = GeocoderNominatim(userAgent)
        var theAddress: String? = null
        try {
            val addresses: MutableList<Address> = geoCoder.getFromLocation(
                p.getLatitude(), p.getLongitude(), 1
            )
            val sb = StringBuilder()


            if (addresses.size > 0) {
                val address: Address = addresses.get(0)
                val n: Int = address.getMaxAddressLineIndex()
                for (i in 0..n) {
                    if (i != 0)
                        sb.append(", ")
                    sb.append(address.getAddressLine(i))
                }
                theAddress = sb.toString()
            }

        } catch (e: IOException) {
        }


        if (theAddress != null) {
            Log.d("uyuy",theAddress)
        }
        else {
            theAddress = ""
        }
        return theAddress
    }


    /**
     * Applies mTrackingMode to the view. When on, it centres on the current fix, rotates to the
     * GPS bearing if rotateCompass is set and keeps the screen on; when off, it resets to north-up
     * and shows the Start label. Calls on mTrackingModeButton are skipped while it is null.
     */
    private fun updateUIWithTrackingMode() {
        if (mTrackingMode) {
            this.mTrackingModeButton?.setBackgroundResource(R.drawable.current_loc)
            // Centres only when the overlay is enabled and holds a fix; otherwise the map stays
            // where it is.
            if (myLocationOverlay != null && myLocationOverlay!!.isEnabled && myLocationOverlay!!.location != null) {

                binding.mapview.getController().animateTo(myLocationOverlay?.location)
                binding.tvNavigate.text= getString(R.string.stop)

            }
            if (this.rotateCompass) {
                binding.mapview.setMapOrientation(-mAzimuthAngleSpeed)
            }
            this.mTrackingModeButton?.keepScreenOn=true
        } else {

            this.mTrackingModeButton?.setBackgroundResource(R.drawable.pin_current)
            binding.mapview.setMapOrientation(0.0f)
            this.mTrackingModeButton?.keepScreenOn=false
            binding.tvNavigate.text= "Start"
        }
    }

    // An empty destination address clears the point; otherwise the typed address is geocoded
    private fun handleSearchButton(index: Int) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.tvAddress.windowToken, 0)

        val locationAddress = binding.tvAddress.text.toString()
        if (locationAddress == "") {
            removePoint(index)
            binding.mapview.invalidate()
            return
        }
        // Geocodes off the main thread; the index tells onPostExecute which itinerary point to
        // set.
        GeocodingTask().execute(locationAddress, index)
    }



    /**
     * Fills a marker's snippet with its reverse geocoded address. The marker is kept in a field so
     * onPostExecute, running on the main thread, can update it.
     */
    inner class ReverseGeocodingTask : AsyncTask<Marker, Void?, String>() {
        var marker: Marker? = null
        override fun doInBackground(vararg params: Marker?): String? {

            // The network lookup runs here in the background; a null marker gives a null result.
            marker = params[0]
            if (marker != null) {
                val p: GeoPoint? = marker!!.getPosition()
                return getAddress(p!!)
            } else {
                return null
            }
        }

        override fun onPostExecute(result: String) {
            marker?.setSnippet(result)
            marker?.showInfoWindow()
        }
    }

    /**
     * Geocodes the typed text, then places the marker at the stored point for the given index. The
     * geocoder result supplies only the display name and the outline polygon.
     */
    private inner class GeocodingTask : AsyncTask<Any?, Void?, MutableList<Address>?>() {
        var mIndex= 0
        override fun doInBackground(vararg params: Any?): MutableList<Address>? {

            val locationName = params[0] as String
            mIndex = params[1] as Int
            val geoCoder = GeocoderNominatim(userAgent)
            // Asks the geocoder for polygon data as well, which onPostExecute reads from the
            // polygonpoints extra.
            geoCoder.setOptions(true)

            var foundAdresses: MutableList<Address>
            try {
                // Search box built from endPoint: north and east at endPoint, south one degree
                // lower and west 0.67 degrees further. For endPoint (40.0, -74.0) that is north
                // 40.0, east -74.0, south 39.0 and west -74.67. A null endPoint throws here and,
                // like any failure, returns null.
                val viewbox: BoundingBox = BoundingBox(
                    endPoint!!.getLatitude(),
                    endPoint!!.getLongitude(), endPoint!!.getLatitude() - 1, endPoint!!.getLongitude() - 0.67
                )

                // Requests a single result, with the bounded flag set to false.
                foundAdresses = geoCoder.getFromLocationName(locationName, 1, viewbox.latSouth, viewbox.lonEast, viewbox.latNorth, viewbox.lonWest, false
                )

                // An empty list makes get(0) throw, so no match also comes back as null and shows
                // the "Try again" toast.
                val address = foundAdresses.get(0)
                Log.d("uyuy",""+address.toString())

            } catch (e: Exception) {
                return null
            }
            return foundAdresses

        }

        override fun onPostExecute(foundAdresses: MutableList<Address>?) {
            if (foundAdresses == null) {
                Toast.makeText(applicationContext, "Address not found. Try again", Toast.LENGTH_SHORT).show()
            } else if (foundAdresses.isEmpty()) {
                Toast.makeText(applicationContext, "Address not found.", Toast.LENGTH_SHORT).show()
            } else {
                val address = foundAdresses.get(0) //get first address
                val addressDisplayName = address.getExtras().getString("display_name")

                Log.d("uyuy",""+addressDisplayName)
                binding.tvAddress.text= addressDisplayName

                // The marker goes at departurePoint or endPoint, not at the geocoded coordinates;
                // nothing is placed if that point is null.
                if (mIndex == START_INDEX) {
                    if (departurePoint != null) {
                        startPoint =
                            GeoPoint(departurePoint!!.getLatitude(), departurePoint!!.getLongitude())
                        markerStart = updateItineraryMarker(
                            markerStart,
                            startPoint,
                            START_INDEX,
                            R.string.departure,
                            R.drawable.marker_departure,
                            -1,
                            addressDisplayName
                        )
                        binding.mapview.getController().setCenter(startPoint)
                    }
                } else if (mIndex == DEST_INDEX) {
                    if (endPoint != null) {
                        destinationPoint = endPoint?.let { GeoPoint(it.getLatitude(), it.getLongitude()) }
                        markerDestination = updateItineraryMarker(
                            markerDestination,
                            destinationPoint,
                            DEST_INDEX,
                            R.string.destination,
                            R.drawable.dest,
                            -1,
                            addressDisplayName
                        )
                        // Animates over 2000 ms onto the destination at zoom 16.
                        binding.mapview.getController().animateTo(
                            destinationPoint, 16.0,
                            2000L
                        )
                    }
                }

                // Routes are recomputed after every successful geocode, even when no point was
                // placed; getRoadAsync clears the routes if it lacks a start or a destination.
                getRoadAsync()


                val extras = address.getExtras()
                // Without polygon data the old outline is replaced by an empty, untitled one.
                if (extras != null && extras.containsKey("polygonpoints")) {

                    val polygon: ArrayList<GeoPoint>? = extras.getParcelableArrayList<GeoPoint>("polygonpoints")
                    updateUIWithPolygon(polygon, addressDisplayName)
                } else {
                    updateUIWithPolygon(null, "")
                }
            }
        }

    }




    /**
     * Swaps the destination outline: a fresh Polygon takes the old one's overlay index, or goes in
     * at index 1 the first time. A non-null polygon also yields a bounding box to zoom to; a null
     * one leaves the view unchanged.
     */
    fun updateUIWithPolygon(polygon: ArrayList<GeoPoint>?, name: String?) {
        val mapOverlays: MutableList<Overlay> = binding.mapview.getOverlays()
        var polygonOverlayIndex = -1
        if (mDestinationPolygon != null) {
            polygonOverlayIndex = mapOverlays.indexOf(mDestinationPolygon!!)
        }
        mDestinationPolygon = Polygon()
        mDestinationPolygon!!.setFillColor(0x15FF0080)
        mDestinationPolygon!!.setStrokeColor(-0x7fffff01)
        mDestinationPolygon!!.setStrokeWidth(5.0f)
        mDestinationPolygon!!.setTitle(name)
        var bb: BoundingBox? = null




        if (polygon != null) {
            mDestinationPolygon!!.setPoints(polygon)
            bb = BoundingBox.fromGeoPoints(polygon)
        }
        try {
            if (mDestinationPolygon != null) {
                // Index 1 places the outline right after the map events overlay at index 0; a list
                // shorter than that throws and is caught below.
                if (polygonOverlayIndex != -1) {
                    mapOverlays[polygonOverlayIndex] = mDestinationPolygon!!
                }
                else {
                    mapOverlays.add(1, mDestinationPolygon!!)
                }

                setViewOn(bb)
                binding.mapview.invalidate()
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * Animated zoom that fits the box; a null box is ignored.
     */
    private fun setViewOn(bb: BoundingBox?) {

        if (bb != null) {
            binding.mapview.zoomToBoundingBox(bb, true)

        }


    }

    /**
     * Last step name seen by announceTurn at entry 1; it is updated only when the name changes.
     */
    private var speakingText = ""

    /**
     * Read only through safe calls in updateUIWithTrackingMode, so a null value just skips those
     * calls.
     */
    var mTrackingModeButton: Button? = null
    var mItineraryMarkers: FolderOverlay? = null

    var mPointInfoView: PointInfoView? = null


    fun getItineraryListener(): OnItineraryMarkerDragListener {
        return mItineraryListener
    }

    private val mItineraryListener = OnItineraryMarkerDragListener()

    /**
     * Keeps itinerary points in step with dragged markers. A marker's related object is its index
     * (START_INDEX, DEST_INDEX or a via position), set by updateItineraryMarker. After a drag the
     * listener updates that point, reverse geocodes the new spot into the snippet and recomputes
     * routes.
     */
    inner class OnItineraryMarkerDragListener : OnMarkerDragListener {

        override fun onMarkerDrag(marker: Marker) {

        }

        override fun onMarkerDragEnd(marker: Marker) {
            val index = marker.getRelatedObject() as Int
            if (index == START_INDEX) {
                startPoint = marker.getPosition()
            } else if (index == DEST_INDEX) {
                destinationPoint = marker.getPosition()
            } else {
                // Any other index is a position in viaPoints, from 0 up.
                viaPoints?.set(index, marker.getPosition())
            }
            ReverseGeocodingTask().execute(marker)
            getRoadAsync()
        }

        override fun onMarkerDragStart(marker: Marker){

        }

    }
    /**
     * startPoint overrides the current fix as the route start in getRoadAsync; destinationPoint
     * must be set for any route to be requested.
     */
    var startPoint: GeoPoint? = null
    var destinationPoint: GeoPoint? = null
    /**
     * Via points lie between start and destination in list order; onCreate sets this to an empty
     * list.
     */
    var viaPoints: ArrayList<GeoPoint>? = null

    var markerStart: Marker? = null
    var markerDestination: Marker? = null

    /**
     * Creates a draggable marker in the itinerary folder when none is passed, then sets its title,
     * position, icon, optional image and index. A known address goes straight into the snippet,
     * while null starts a ReverseGeocodingTask to fill it. An imageResId of -1 means no image. The
     * marker is returned so callers can keep it in markerStart or markerDestination.
     */
    fun updateItineraryMarker(
        marker: Marker?,
        p: GeoPoint?,
        index: Int,
        titleResId: Int,
        markerResId: Int,
        imageResId: Int,
        address: String?
    ): Marker? {
        var marker = marker
        if (marker == null) {
            try {
                marker = Marker(binding.mapview)
                try {
                    marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                    marker.setInfoWindow(mPointInfoView)
                    marker.setDraggable(true)
                    marker.setOnMarkerDragListener(mItineraryListener)
                    mItineraryMarkers?.add(marker)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
        val title = this.getResources().getString(titleResId)
        marker?.setTitle(title)
        marker?.setPosition(p)
        val icon = ResourcesCompat.getDrawable(getResources(), markerResId, null)
        marker?.setIcon(icon)
        marker?.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
        if (imageResId != -1) {
            marker?.setImage(ResourcesCompat.getDrawable(getResources(), imageResId, null))

        }
        // The drag listener relies on this index to tell start, destination and via markers apart.
        marker?.setRelatedObject(index)
        binding.mapview.invalidate()
        if (address != null) {
            marker?.setSnippet(address)
        } else {
            ReverseGeocodingTask().execute(marker)
        }

        return marker
    }

    /**
     * Clears the point for an index and removes its marker, then recomputes routes. Via points
     * have no stored marker, so removing one rebuilds the whole folder, which also renumbers the
     * rest: removing index 0 of three turns the old 1 and 2 into 0 and 1.
     */
    private fun removePoint(index: Int) {
        if (index == START_INDEX) {
            startPoint = null
            if (markerStart != null) {
                markerStart!!.closeInfoWindow()
                mItineraryMarkers!!.remove(markerStart)
                markerStart = null
            }
        } else if (index == DEST_INDEX) {
            destinationPoint = null
            if (markerDestination != null) {
                markerDestination!!.closeInfoWindow()
                mItineraryMarkers?.remove(markerDestination)
                markerDestination = null
            }
        } else {
            viaPoints?.removeAt(index)
            updateUIWithItineraryMarkers()
        }
        getRoadAsync()
    }

    /**
     * Rebuilds the folder from the point fields: start first, then via points with indexes 0 to
     * size-1, then destination. Every marker is new and gets no address, so each one starts a
     * reverse geocode for its snippet. viaPoints must already be set.
     */
    private fun updateUIWithItineraryMarkers() {
        mItineraryMarkers!!.closeAllInfoWindows()

        mItineraryMarkers!!.getItems().clear()

        if (startPoint != null) {
            markerStart = updateItineraryMarker(
                null, startPoint, START_INDEX,
                R.string.departure, R.drawable.marker_departure, -1, null
            )
        }
        val size = viaPoints!!.size
        for (i in 0..<size) {
            updateItineraryMarker(
                null,
                viaPoints!!.get(i), i, R.string.viapoint, R.drawable.marker_via, -1, null
            )
        }
        if (destinationPoint != null) {
            markerDestination = updateItineraryMarker(
                null,
                destinationPoint, DEST_INDEX, R.string.destination, R.drawable.dest,
                -1, null
            )
        }
    }

    /**
     * A tap on the map closes any open info windows; returning true consumes the tap.
     */
    override fun singleTapConfirmedHelper(p: GeoPoint): Boolean {
        InfoWindow.closeAllInfoWindowsOn(binding.mapview)
        return true
    }
    /**
     * Long presses are consumed with no action.
     */
    override fun longPressHelper(p: GeoPoint): Boolean {
        return true
    }



    /**
     * Returning true reports every item as handled without acting on it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        Log.d("uyuy", Integer.toString(item.itemId))
        val index = item.itemId
        when (index) {
        }
        return super.onContextItemSelected(item)
    }



    /**
     * Handles each fix: it filters the fix, moves the pin, takes speed and bearing from GPS, and
     * in tracking mode recentres and updates the turn panel. onCreate also calls it directly with
     * the last known fix.
     */
    override fun onLocationChanged(pLoc: Location) {
        val currentTime = System.currentTimeMillis()
        if (mIgnorer.shouldIgnore(pLoc.provider, currentTime)) return
        // Fixes that come less than 100 ms after the last accepted one are dropped; one at 1050 ms
        // after one at 1000 ms is skipped.
        if (currentTime - mLastTime < 100) return
        mLastTime = currentTime


        val currentLocation = GeoPoint(pLoc)
        // Enabling the overlay here means later fixes skip this one-time jump.
        if (myLocationOverlay == null || !myLocationOverlay!!.isEnabled) {
            // we get the location for the first time:
            if (myLocationOverlay != null) {
                myLocationOverlay!!.setEnabled(true)
            }
            binding.mapview.getController().animateTo(currentLocation)
        }

        // Refreshes the single-item list that MyItemizedIconOverlay draws.
        setOverlayLoc(pLoc)
        // Read before setLocation, so this is the previous fix; speed is shown only from the
        // second fix on.
        val previousFix = myLocationOverlay?.location
        myLocationOverlay?.setLocation(currentLocation)
        if (myLocationOverlay != null) {
            myLocationOverlay!!.setAccuracy(pLoc.accuracy.toInt())
        }

        // Only GPS fixes update speed and bearing. Speed arrives in m/s and is multiplied by 3.6
        // to give km/h, so 5 m/s becomes 18 km/h, shown rounded.
        if (previousFix != null && pLoc.provider.equals(LocationManager.GPS_PROVIDER)) {
            mSpeed = pLoc.speed * 3.6

            val rounded = mSpeed.roundToInt()

            if (PrefUtils.getBoolean(this, CommonKeys.IS_NAVIGATION_ENABLED)){
                binding.speed.visibility = View.VISIBLE
            }else{
                binding.speed.visibility = View.INVISIBLE
            }
            binding.speed.visibility = View.VISIBLE
            Log.d("speed1122",""+rounded.toString())
            binding.speed.text = "$rounded\nkm/h"

            // Below 0.1 km/h the GPS bearing is left alone and onSensorChanged takes over with the
            // compass.
            if (mSpeed >= 0.1) {
                mAzimuthAngleSpeed = pLoc.bearing
                myLocationOverlay?.setBearing(mAzimuthAngleSpeed)
            }
        }

        if (mTrackingMode) {
            // keep the map view centered on current location:
            binding.mapview.getController().animateTo(currentLocation)
            if (this.rotateCompass) {
                binding.mapview.setMapOrientation(-mAzimuthAngleSpeed)
            }
            // The turn panel updates only in tracking mode.
            announceTurn(currentLocation)
        } else {
            binding.mapview.invalidate()
        }

    }

    /**
     * Fills the turn panel from turningPoints entries 1 and 2, skipping entry 0. With fewer than
     * three entries the log line throws IndexOutOfBoundsException before any label is set; it is
     * caught, and the panel stays visible with its old text.
     */
    private fun announceTurn(loc: GeoPoint) {
        val size = turningPoints?.size
        if (size != null) {
            if (size > 0) {

                binding.clDistance.visibility=View.VISIBLE
                try {
                    Log.d("yyy",""+turningPoints!![1].pointName+"\n"+turningPoints!![1].distance*1000+" m" )
                    Log.d("yyy",""+turningPoints!![2].pointName+"\n"+""+turningPoints!![2].distance*1000+" m")

                    // Node lengths come from road.mLength, which is in kilometres, so multiplying
                    // by 1000 gives metres. The first label shows the entry 1 term plus the
                    // distance from the current location to entry 1, so it shrinks as the user
                    // moves. The second label adds the entry 2 term on top of that, so it is a
                    // running total to the turn after next.
                    val firstStepLength = turningPoints!![1].distance*1000
                    val secondStepLength = turningPoints!![2].distance*1000
                    val distanceToFirstTurn = loc.distanceToAsDouble(turningPoints!![1].location)
                    val firstTurnDistance = firstStepLength+distanceToFirstTurn
                    // Example: entry 1 with distance 0.2 that lies 150 m away gives 200 + 150 =
                    // 350 m; entry 2 with distance 0.5 then gives 500 + 350 = 850 m.
                    val secondTurnDistance = secondStepLength+firstTurnDistance
                    binding.tvFirst.text=turningPoints!![1].pointName.toString()
                    binding.tvDistance.text="${firstTurnDistance.toInt()} m"
                    binding.tvsecond.text="${secondTurnDistance.toInt()} m"
                    binding.ivFirstImage.setImageDrawable(turningPoints!![1].image)
                    binding.ivSecondImage.setImageDrawable(turningPoints!![2].image)

                    // speakingText changes only when the instruction at entry 1 changes.
                    if (turningPoints!![1].pointName != speakingText){
                        speakingText = turningPoints!![1].pointName
                    }
                }catch (e:IndexOutOfBoundsException){
                    e.printStackTrace()
                }
            }
        }

    }

    // Set up Overlays!!!

    var myItemizedIconOverlay: MyItemizedIconOverlay? = null
    var overlayItemArray: ArrayList<OverlayItem>? = null

    /**
     * Draws the current-location pin at the first item's point, centred on it, after the base
     * overlay has drawn. Taps are consumed without selecting items.
     */
    inner class MyItemizedIconOverlay(
        pList: MutableList<OverlayItem>?,
        pOnItemGestureListener: ItemizedIconOverlay.OnItemGestureListener<OverlayItem>?
    ) :
        ItemizedIconOverlay<OverlayItem>(pList, pOnItemGestureListener, this@NavigationToPOIScreen) {


        /**
         * Decoded once on first draw. A failed decode is logged and leaves it null, so draw skips
         * the pin.
         */
        private val locationPinBitmap: Bitmap? by lazy {
            try {
                BitmapFactory.decodeResource(this@NavigationToPOIScreen.resources, R.drawable.pin_current)
            } catch (e: Exception) {
                Log.e("pin_loc", "Failed to load location pin bitmap", e)
                null
            }
        }

        override fun onSingleTapUp(event: MotionEvent?, mapView: MapView?): Boolean {
            return true

        }

        override fun draw(canvas: Canvas, mapview: MapView, shadow: Boolean) {
            super.draw(canvas, mapview, shadow)

            // Return immediately if there's nothing to draw or bitmap is null
            if (overlayItemArray == null || overlayItemArray!!.isEmpty()) {
                return
            }
            val pinBitmap = locationPinBitmap
            if (pinBitmap == null) {
                Log.w("pin_loc", "Location pin bitmap is null, skipping draw")
                return
            }

            val item = overlayItemArray!!.get(0)
            val geoPoint = item.point as GeoPoint

            val out = Point()
            mapview.projection.toPixels(geoPoint, out)

            // Integer halves of the bitmap size centre it on the point: a 48x48 pin at pixel (300,
            // 500) fills x 276..324 and y 476..524.
            val dest = RectF(
                (out.x - pinBitmap.width / 2).toFloat(),
                (out.y - pinBitmap.height / 2).toFloat(),
                (out.x + pinBitmap.width / 2).toFloat(),
                (out.y + pinBitmap.height / 2).toFloat()
            )

            canvas.drawBitmap(
                pinBitmap, Rect(
                    0, 0,
                    pinBitmap.width,
                    pinBitmap.height
                ), dest, null
            )

        }
    }


    /**
     * The sensor accuracy level is passed on as the overlay accuracy, and the map is redrawn.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (myLocationOverlay != null) {
            myLocationOverlay!!.setAccuracy(accuracy)
        }
        binding.mapview.invalidate()
    }

    //--- Compass (via orientation sensor, in complement of GPS bearing)
    override fun onSensorChanged(event: SensorEvent) {

        // The compass sets direction only while mSpeed is below 0.1, the range in which
        // onLocationChanged stops taking the GPS bearing. A change of 2 degrees or less, such as
        // 90 to 91.5, is ignored so small wobbles do not redraw the map.
        if (event.sensor.type == Sensor.TYPE_ORIENTATION && mSpeed < 0.1) {
            val azimuthOrientation = event.values[0]
            if (abs(azimuthOrientation - mAzimuthOrientation) > 2.0f) {

                mAzimuthOrientation = azimuthOrientation
                if (rotateCompass) {
                    // rotate marker to show direction:
                    if (myLocationOverlay != null) {
                        myLocationOverlay!!.setBearing(azimuthOrientation)
                    }
                    if (mTrackingMode) {
                        //rotate the map:
                        binding.mapview.setMapOrientation(-mAzimuthOrientation)
                    } else {
                        binding.mapview.invalidate()
                    }
                }
            }
        }
        // The compass image turns whatever the speed or rotateCompass. It animates from its last
        // angle to the negative azimuth over 210 ms, and fillAfter holds the end pose; azimuth 90
        // turns it to -90, and currentDegree keeps -90 as the next start.
        val degree = Math.round(event.values[0]).toFloat()

        val rotateAnimation = RotateAnimation(
            currentDegree, -degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f
        )

        rotateAnimation.duration = 210
        rotateAnimation.fillAfter = true

        binding.ivCompass.startAnimation(rotateAnimation)
        currentDegree = -degree


    }

    /**
     * Spherical law of cosines: the central angle between the two points in degrees, multiplied by
     * 69.09 per degree. Two equal points give a cosine of 1 and so 0.
     */
    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val theta = lon1 - lon2
        var dist = (sin(deg2rad(lat1))
                * sin(deg2rad(lat2))
                + (cos(deg2rad(lat1))
                * cos(deg2rad(lat2))
                * cos(deg2rad(theta))))
        dist = acos(dist)
        dist = rad2deg(dist)

        dist = dist * 69.09
        return (dist)
    }

    private fun deg2rad(deg: Double): Double {
        return (deg * Math.PI / 180.0)
    }

    private fun rad2deg(rad: Double): Double {
        return (rad * 180.0 / Math.PI)
    }


    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }


    /**
     * Replaces the list contents with a single item for the new fix, so draw always reads the
     * latest position at index 0.
     */
    private fun setOverlayLoc(overlayLoc: Location) {
        val overlaylocGeoPoint =
            GeoPoint(overlayLoc)
        if (overlayItemArray != null) {
            overlayItemArray!!.clear()
        }

        val newMyLocationItem =
            OverlayItem("My Location", "My Location", overlaylocGeoPoint)
        if (overlayItemArray != null) {
            overlayItemArray!!.add(newMyLocationItem)
        }
    }

    /**
     * Text-to-speech initialisation is not handled here.
     */
    override fun onInit(status: Int) {

    }

    /**
     * Each route polyline carries its index as related object; a tap selects that route and opens
     * its info window at the tap point.
     */
    inner class RoadOnClickListener : Polyline.OnClickListener {
        override fun onClick(polyline: Polyline, mapView: MapView, eventPos: GeoPoint): Boolean {
            val selected = polyline.getRelatedObject() as Int
            selectRoad(selected)
            polyline.setInfoWindowLocation(eventPos)
            polyline.showInfoWindow()
            return true
        }
    }

    /**
     * Removes the previous route lines and step markers. For a non-null array it adds one polyline
     * per road, shows a toast if the first road reports a problem and selects road 0. A null array
     * only clears the map, which is how getRoadAsync clears routes when a point is missing.
     */
    fun updateUIWithRoads(roads: Array<Road>?) {
        mRoadNodeMarkers?.getItems()?.clear()
        binding.routeInfo.setText("")
        val mapOverlays = binding.mapview.getOverlays()
        if (mRoadOverlays != null) {
            for (i in mRoadOverlays!!.indices) {
                mapOverlays.remove(mRoadOverlays!!.get(i))
            }
            mRoadOverlays = null
        }
        if (roads == null) return
        // The status checks look only at the first road; lines are still built for every road.
        if (roads[0].mStatus == Road.STATUS_TECHNICAL_ISSUE) Toast.makeText(
            binding.mapview.getContext(), "Technical issue when getting the route",
            Toast.LENGTH_SHORT
        ).show()
        else if (roads[0].mStatus > Road.STATUS_TECHNICAL_ISSUE) //functional issues
            Toast.makeText(binding.mapview.getContext(), "No possible route here", Toast.LENGTH_SHORT)
                .show()
        mRoadOverlays = arrayOfNulls<Polyline>(roads.size)
        for (i in roads.indices) {
            val roadOverlay =
                RoadManager.buildRoadOverlay(roads[i])
            mRoadOverlays?.set(i, roadOverlay)
            val routeDesc = roads[i].getLengthDurationText(this@NavigationToPOIScreen, -1)

            roadOverlay.title = getString(R.string.route) + " - " + routeDesc
            roadOverlay.setInfoWindow(
                BasicInfoWindow(
                    R.layout.bubble_black_bg,
                    binding.mapview
                )
            )
            roadOverlay.setRelatedObject(i)
            roadOverlay.setOnClickListener(RoadOnClickListener())
            //We add the overlays after the base map tiles layer:
            try {
                // Each insert at index 1 pushes earlier ones up, so three roads give events, road
                // 2, road 1, road 0, and road 0 draws over the others.
                mapOverlays.add(1, roadOverlay)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
        selectRoad(0) //will refresh the map
    }


    /**
     * Rebuilds the step markers and turningPoints for one road. Every node gets a marker, but only
     * nodes whose maneuver type maps to a real icon in direction_icons join the folder and
     * turningPoints, so their indexes can differ from node indexes.
     */
    private fun putRoadNodes(road: Road) {
        mRoadNodeMarkers?.getItems()?.clear()
        val icon = ResourcesCompat.getDrawable(getResources(), R.drawable.marker_node, null)

        val n = road.mNodes.size

        val infoWindow: InfoWindow = MarkerInfoWindow(R.layout.bubble_black_bg, binding.mapview)
        val iconIds = getResources().obtainTypedArray(R.array.direction_icons)
        turningPoints = ArrayList()

        for (i in 0 until n) {
            try {
                val node = road.mNodes.get(i)
                val instructions =
                    if (node.mInstructions != null)
                        node.mInstructions
                    else
                        ""
                val marker =
                    Marker(
                        binding.mapview
                    )
                marker.setTitle(getString(R.string.step) + " " + (i + 1))
                marker.setSnippet(instructions)

                marker.setSubDescription(
                    Road.getLengthDurationText(
                        this,

                        node.mLength,
                        node.mDuration
                    )
                )
                marker.setPosition(node.mLocation)
                marker.setIcon(icon)
                marker.setInfoWindow(infoWindow)

                // ic_empty is the fallback when the typed array has no resource at that maneuver
                // index; such nodes are left out.
                val iconId = iconIds.getResourceId(node.mManeuverType, R.drawable.ic_empty)

                if (iconId != R.drawable.ic_empty) {
                    val image = ResourcesCompat.getDrawable(resources, iconId, null)

                    marker.setImage(image)
                    mRoadNodeMarkers?.add(marker)

                    turningPoints?.add(NodesModel(node.mLocation,node.mLength,instructions,image!!))


                }

                marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The typed array is recycled once every node has been read.
        iconIds.recycle()
    }



    var mSelectedRoad = 0
    var mRoadNodeMarkers: FolderOverlay? = null
    var mRoadOverlays: Array<Polyline?>? = null
    var mNightMode: Boolean = false


    /**
     * Stores the choice, builds step markers when tracking, shows the route's length and duration,
     * and highlights the chosen polyline while recolouring the rest.
     */
    fun selectRoad(roadIndex: Int) {
        mSelectedRoad = roadIndex

        if (mTrackingMode && mRoads != null) putRoadNodes(mRoads!!.get(mSelectedRoad))
        val routeDescView =
            findViewById<TextView>(R.id.routeInfo)

        if (mRoads != null) {
            routeDescView.text = mRoads!![roadIndex].getLengthDurationText(this, -1)

            // The length is parsed from the text before "km", with a comma read as a decimal
            // point. Text like "5,3 km" gives 5.3, which lies in 2..10 and zooms to 12 on the
            // current fix; text with no number before "km" throws.
            if (routeDescView.text.contains("km")){
                val distanceKm = routeDescView.text.toString().substringBefore("km").replace(',', '.').toFloat()
                if (distanceKm.toDouble() in 2.0..10.0 && myLocationOverlay?.location != null){
                    binding.mapview.getController().animateTo(GeoPoint(myLocationOverlay?.location),12.0,1000)

                }
            }
        }

        // The chosen line gets the app colour and width 15; the others only change colour and keep
        // their width.
        if (mRoadOverlays != null) {
            for (i in mRoadOverlays!!.indices) {
                val roadOverlay = mRoadOverlays!![i]
                val paint = roadOverlay?.paint
                if (i == roadIndex) {
                    if (paint != null) {
                        paint.setColor(getColor(R.color.app_color))
                        paint.setStrokeWidth(15F)
                    }
                } else {
                    if (paint != null) {

                        paint.setColor(-0x6F99999A)


                    }
                }
            }
        }
        binding.mapview.invalidate()
    }


    /**
     * Clears mRoads, then takes startPoint as the start, or else the enabled overlay's fix, and
     * needs a destination. Without both it redraws with null, which removes old routes. Waypoints
     * run start, via points, destination, and the request is sent only while viaPoints is
     * non-null.
     */
    fun getRoadAsync() {

        mRoads = null
        var roadStartPoint: GeoPoint? = null
        if (startPoint != null) {
            roadStartPoint = startPoint
        } else if (myLocationOverlay != null && myLocationOverlay!!.isEnabled && myLocationOverlay!!.location != null) {
            roadStartPoint = myLocationOverlay!!.location
        }

        if (roadStartPoint == null || destinationPoint == null) {
            updateUIWithRoads(mRoads)
            return
        }
        val waypoints =
            ArrayList<GeoPoint>(2)
        waypoints.add(roadStartPoint)
        //add intermediate via points:
        if (viaPoints != null) {
            for (p in viaPoints!!) {
                waypoints.add(p)
            }
            waypoints.add(destinationPoint!!)
            UpdateRoadTask(this@NavigationToPOIScreen).execute(waypoints)
        }
    }

    /**
     * Fetches routes for the waypoints from OSRM in the background, possibly with alternatives;
     * the result replaces mRoads and is drawn on the main thread.
     */
    inner class UpdateRoadTask(private val mContext: Context) : AsyncTask<ArrayList<GeoPoint>, Void?, Array<Road>>() {

        override fun doInBackground(vararg params: ArrayList<GeoPoint>): Array<Road> {

            val waypoints = params[0]

            val roadManager = OSRMRoadManager(mContext, userAgent)


            return roadManager.getRoads(waypoints)


        }

        override fun onPostExecute(result: Array<Road>) {
            mRoads = result
            updateUIWithRoads(mRoads)
        }
    }

    /**
     * Asks only for fine location, and only when it is not yet granted.
     */
    private fun checkPermissions() {
        // Required permissions
        val listPermissionsNeeded: MutableList<String> = ArrayList()
        val result =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        if (result != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }


        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                listPermissionsNeeded.toTypedArray<String>(),
                REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS
            )
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS -> {
                // Maps permission names to results, starting with a granted storage entry and then
                // adding the actual results.
                val perms: MutableMap<String?, Int?> = HashMap<String?, Int?>()
                // Initialize the map with the storage permission
                perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED

                // Fill with actual results from user
                for (i in permissions.indices) perms.put(permissions[i], grantResults[i])
            }

            else -> {

            }
        }
    }



    /**
     * Static state shared by all instances and readable before the activity exists; the
     * destination and address fields must be set before this screen starts.
     */
    companion object {
        const val ROUTE_REQUEST = 1
        /**
         * Routes from the last request; they survive the activity being recreated while the
         * process lives.
         */
        var mRoads: Array<Road>? = null
        /**
         * Steps of the selected road that have maneuver icons, filled by putRoadNodes and read by
         * announceTurn.
         */
        var turningPoints: ArrayList<NodesModel>? = null
        var geonamesAccount: String? = null
        const val userAgent: String ="com.live.street.view.streetview.maps.gps.navigation.route.finder.gpsnav/1.0.0"

        /**
         * Last compass azimuth that passed the 2 degree threshold in onSensorChanged.
         */
        var mAzimuthOrientation = 0f

        /**
         * Negative values for start and destination, so they never clash with via indexes from 0
         * up.
         */
        var START_INDEX = -2
        var DEST_INDEX = -1

        /**
         * departurePoint and endPoint are where the start and destination markers go once
         * geocoding succeeds; endPoint also anchors the search box.
         */
        var departurePoint: GeoPoint? = null
        var endPoint: GeoPoint? = null


        /**
         * address1 fills the current-location label; address2 is the destination text that gets
         * geocoded.
         */
        var address1: String? = null
        var address2: String? = null



    }



}
