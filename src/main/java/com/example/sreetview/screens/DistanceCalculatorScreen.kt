/*
 * Shows a trip between two typed addresses on an osmdroid map: it geocodes them with Nominatim,
 * fetches alternative routes from OSRM, draws them, and in tracking mode follows the device and
 * speaks the next turn. Data moves from handleSearchButton through GeocodingTask into
 * updateItineraryMarker and getRoadAsync, then through UpdateRoadTask into updateUIWithRoads and
 * selectRoad, which in tracking mode calls putRoadNodes to fill the shared turningPoints list that
 * announceTurn reads on each location fix. Endpoints, routes, turning points and compass heading
 * are shared through values held on NavigationToPOIScreen. Sensor and location callbacks are
 * registered in onResume and removed in onPause.
 */
package com.example.sreetview.screens

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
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
import android.widget.Toast

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.example.sreetview.R
import com.example.sreetview.databinding.ActivityDistanceCalculatorBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.Constants
import com.example.sreetview.helpers.PointInfoView
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.models.NodesModel
import com.example.sreetview.screens.nearby.NavigationToPOIScreen

import java.io.IOException
import java.util.Locale

import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

import org.osmdroid.api.IMapController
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
import org.osmdroid.views.overlay.OverlayItem
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow
import org.osmdroid.views.overlay.infowindow.InfoWindow
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow
import org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay

/**
 * The activity is itself the map-event receiver, location listener, sensor listener,
 * text-to-speech init listener and first-layout listener, so it is passed as the callback object
 * wherever each of these is registered.
 */
class DistanceCalculatorScreen : BaseActivity(), MapEventsReceiver, LocationListener, SensorEventListener,
        TextToSpeech.OnInitListener, MapView.OnFirstLayoutListener {

    /**
     * Inflated on first access, which happens at setContentView in onCreate; every view reference
     * in this class goes through this one binding.
     */
    val binding by lazy {
        ActivityDistanceCalculatorBinding.inflate(layoutInflater)
    }
    /**
     * When true, map orientation follows heading: GPS bearing in updateUIWithTrackingMode and
     * onLocationChanged, compass azimuth in onSensorChanged.
     */
    var rotateCompass: Boolean = false
    /**
     * Toggled by the tvNavigate button; while true, onLocationChanged recentres the map and
     * announces turns, and selectRoad builds the route-step markers.
     */
    var mTrackingMode: Boolean = false

    private var tts: TextToSpeech? = null
    /**
     * Last instruction handed to text-to-speech; announceTurn speaks again only when the upcoming
     * instruction differs from this one.
     */
    private var speakingText: String = ""

    /**
     * Passed to requestPermissions in checkPermissions and matched again in
     * onRequestPermissionsResult.
     */
    private val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124

    var markerStart: Marker? = null
    var markerDestination: Marker? = null
    /**
     * A null start means no explicit departure; getRoadAsync then falls back to the device
     * location from myLocationOverlay.
     */
    var startPoint: GeoPoint? = null
    var destinationPoint: GeoPoint? = null
    /**
     * Replaced by an empty list in onCreate; a via marker's relatedObject is its position in this
     * list.
     */
    var viaPoints: ArrayList<GeoPoint>? = null
    /**
     * Folder holding the start, via and destination markers; updateUIWithItineraryMarkers clears
     * and refills it.
     */
    var mItineraryMarkers: FolderOverlay? = null
    var mTrackingModeButton: Button? = null
    var mIsRecordingTrack: Boolean = false
    /**
     * Folder of route-step markers filled by putRoadNodes; onActivityResult looks up a marker in
     * it by position.
     */
    var mRoadNodeMarkers: FolderOverlay? = null
    /**
     * Index into NavigationToPOIScreen.mRoads and into mRoadOverlays of the highlighted route.
     */
    var mSelectedRoad = 0
    var myLocationOverlay: DirectedLocationOverlay? = null
    /**
     * GPS bearing in degrees, taken in onLocationChanged only while speed is at least 0.1 km/h.
     */
    var mAzimuthAngleSpeed: Float = 0f
    /**
     * Speed in km/h from the last GPS fix; onSensorChanged uses the compass only while this stays
     * below 0.1.
     */
    var mSpeed = 0.0
    var mDestinationPolygon: Polygon? = null
    /**
     * Stores the negated heading that ended the previous rotation animation, so the next one
     * starts from there.
     */
    private var currentDegree = 0f
    /**
     * Time of the last accepted fix; onLocationChanged drops fixes that arrive less than 100 ms
     * after it.
     */
    var mLastTime: Long = 0
    private var compassSensorManager: SensorManager? = null
    var mNightMode = false
    /**
     * One polyline per road at the same index as the roads array; updateUIWithRoads removes these
     * from the map before drawing new ones.
     */
    var mRoadOverlays: Array<Polyline?>? = null
    /**
     * When set, onFirstLayout zooms the map to this box.
     */
    var mInitialBoundingBox: BoundingBox? = null
    var mLocationManager: LocationManager? = null
    var myItemizedIconOverlay: MyItemizedIconOverlay? = null
    /**
     * Backing list shared with myItemizedIconOverlay; setOverlayLoc keeps it to a single item, the
     * latest fix, which the overlay draws as a pin.
     */
    var overlayItemArray: java.util.ArrayList<OverlayItem>? = null
    /**
     * One listener instance is attached to every itinerary marker; it tells markers apart by their
     * relatedObject.
     */
    val mItineraryListener: OnItineraryMarkerDragListener = OnItineraryMarkerDragListener()
    /**
     * Bubble shared by all itinerary markers; it must exist before updateItineraryMarker creates
     * markers, which is why onCreate builds it before updateUIWithItineraryMarkers.
     */
    var mPointInfoView: PointInfoView? = null

    /**
     * Forward-geocodes one address off the main thread. params[0] is the address text and
     * params[1] is START_INDEX or DEST_INDEX; the index is kept in mIndex so onPostExecute knows
     * which endpoint the result is for.
     */
    private inner class GeocodingTask :
            AsyncTask<Any?, Void?, List<Address>?>() {
        var mIndex: Int = 0
        override fun doInBackground(vararg params: Any?): List<Address>? {
            val locationAddress = params[0] as String
            mIndex = params[1] as Int
            val geocoder = GeocoderNominatim(NavigationToPOIScreen.userAgent)
            // Asks Nominatim for the result's outline as well, which comes back under the
            // polygonpoints extra read in onPostExecute.
            geocoder.setOptions(true)
            try {
                // The preferred box hangs off endPoint: it spans from endPoint one degree south
                // and 0.67 degrees west, so an endPoint of 48.0, 2.0 gives north 48.0, east 2.0,
                // south 47.0, west 1.33. A null endPoint throws here and the catch returns null.
                val north = NavigationToPOIScreen.endPoint!!.latitude
                val east = NavigationToPOIScreen.endPoint!!.longitude
                val south = NavigationToPOIScreen.endPoint!!.latitude - 1
                val west = NavigationToPOIScreen.endPoint!!.longitude - 0.67
                val viewbox = BoundingBox(north, east, south, west)
                // bounded = false: the viewbox is only a preference, results are not limited to it
                val addressesList: List<Address> =
                        geocoder.getFromLocationName(
                                locationAddress, 1,
                                viewbox.latSouth, viewbox.lonEast, viewbox.latNorth,
                                viewbox.lonWest, false
                        )

                // An empty result list makes get(0) throw, so the catch returns null and
                // onPostExecute shows the try-again toast for that case too.
                Log.d("uyuy", addressesList.get(0).toString())
                return addressesList
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Runs on the main thread, so it can touch views and overlays. A null list means the
         * lookup threw; otherwise only the first address is used.
         */
        override fun onPostExecute(foundAdresses: List<Address>?) {
            if (foundAdresses == null) {
                Toast.makeText(
                        applicationContext,
                        "Address not found. Try again",
                        Toast.LENGTH_SHORT
                )
                        .show()
            } else if (foundAdresses.isEmpty()) {
                Toast.makeText(applicationContext, "Address not found.", Toast.LENGTH_SHORT).show()
            } else {
                val address = foundAdresses[0]
                // Nominatim's full display name; it becomes the marker snippet and, for the
                // destination, the text shown in tvAddress.
                val addressDisplayName = address.getExtras().getString("display_name")
                Log.d("uyuy", addressDisplayName.toString())

                if (mIndex == NavigationToPOIScreen.DEST_INDEX) binding.tvAddress.setText(addressDisplayName)
                // The marker goes on departurePoint or endPoint, not on the geocoded position. The
                // geocoded display name only becomes the marker snippet and, for the destination,
                // the text of tvAddress.
                if (mIndex == NavigationToPOIScreen.START_INDEX) {
                    val startPos = NavigationToPOIScreen.departurePoint
                    if (startPos != null) {
                        startPoint = GeoPoint(startPos.latitude, startPos.longitude)
                        markerStart = updateItineraryMarker(
                                markerStart,
                                startPoint,
                                NavigationToPOIScreen.START_INDEX,
                                R.string.departure,
                                R.drawable.dest,
                                -1,
                                addressDisplayName
                        )
                        binding.mapview?.getController()?.setCenter(startPoint)
                    }
                } else if (mIndex == NavigationToPOIScreen.DEST_INDEX) {
                    val endPos = NavigationToPOIScreen.endPoint
                    if (endPos != null) {
                        destinationPoint = GeoPoint(endPos.latitude, endPos.longitude)
                        markerDestination = updateItineraryMarker(
                                markerDestination,
                                destinationPoint,
                                NavigationToPOIScreen.DEST_INDEX,
                                R.string.destination,
                                R.drawable.dest,
                                -1,
                                addressDisplayName
                        )
                        // Animates to the destination at zoom 16 over 2000 ms.
                        binding.mapview?.getController()
                                ?.animateTo(destinationPoint, 16.0, 2000)
                    }
                }
                // Each of the two lookups started by handleSearchButton ends here, so a route
                // request follows each result; the first may lack the destination and just clear
                // the roads.
                getRoadAsync()
                // get and display enclosing polygon:
                val extras = address.getExtras()
                // Without an outline, an empty polygon with a blank title still replaces any
                // earlier destination outline.
                if (extras != null && extras.containsKey("polygonpoints")) {
                    val polygon = extras.getParcelableArrayList<GeoPoint>("polygonpoints")
                    updateUIWithPolygon(polygon, addressDisplayName)
                } else updateUIWithPolygon(null, "")
            }
        }
    }


    /**
     * A null box, as when no outline came back, leaves the current view unchanged.
     */
    private fun setViewOn(bb: BoundingBox?) {
        if (bb != null) {
            binding.mapview?.zoomToBoundingBox(bb, true)
        }
    }

    /**
     * Replaces the destination outline in place: the old polygon's index in the overlay list is
     * found first so the new one takes the same slot, and the first one is inserted at index 1,
     * just above the map-events overlay that onCreate adds first. The view then zooms to the
     * outline when it has points.
     */
    fun updateUIWithPolygon(polygon: ArrayList<GeoPoint>?, name: String?) {
        val mapOverlays = binding.mapview?.getOverlays()
        var location = -1
        if (mDestinationPolygon != null) location =
                mapOverlays?.indexOf(mDestinationPolygon) ?: -1
        // A fresh polygon is built on every call, so the old one is only referenced through its
        // saved list index.
        mDestinationPolygon = Polygon()
        mDestinationPolygon?.setFillColor(0x15FF0080)
        mDestinationPolygon?.setStrokeColor(0x800000FF.toInt())
        mDestinationPolygon?.setStrokeWidth(5.0f)
        mDestinationPolygon?.setTitle(name)

        var bb: BoundingBox? = null
        if (polygon != null) {
            mDestinationPolygon?.setPoints(polygon)
            bb = BoundingBox.fromGeoPoints(polygon)
        }
        try {

            if (mDestinationPolygon != null) {
                // Reuses the old slot so draw order relative to routes and markers stays the same.
                if (location != -1) mapOverlays?.set(
                        location, mDestinationPolygon
                )
                else mapOverlays?.add(1, mDestinationPolygon)
                setViewOn(bb)
                binding.mapview?.invalidate()
            }
        } catch (ex: IndexOutOfBoundsException) {
            ex.printStackTrace()
        }
    }


    /**
     * Zooming to a box needs the view's size, which is known only after the first layout;
     * animation is off because the map is not yet visible.
     */
    override fun onFirstLayout(v: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (mInitialBoundingBox != null) {
            binding.mapview?.zoomToBoundingBox(mInitialBoundingBox, false)
        }
    }

    /**
     * Saves the last device location, tracking flag, endpoints and via points under fixed keys;
     * the computed routes stay in NavigationToPOIScreen.mRoads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(
                "location",
                myLocationOverlay?.location
        )
        outState.putBoolean("tracking_mode", mTrackingMode)
        outState.putParcelable("start", startPoint)
        outState.putParcelable("destination", destinationPoint)
        outState.putParcelableArrayList("viapoints", viaPoints)
    }

    /**
     * Request ROUTE_REQUEST returns a route-step index in NODE_ID, defaulting to 0. The map centres on that
     * node of the selected road and opens its marker bubble.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == NavigationToPOIScreen.ROUTE_REQUEST) {
            if (resultCode == RESULT_OK) {
                // getIntExtra supplies 0 when the key is missing, so nodeId is null only when no
                // Intent came back.
                val nodeId: Int? = data?.getIntExtra("NODE_ID", 0)
                if (nodeId != null) {
                    val roads = NavigationToPOIScreen.mRoads
                    if (roads != null) {
                        binding.mapview.getController().setCenter(roads[mSelectedRoad].mNodes[nodeId].mLocation)
                        // Takes the marker at the same position in the route-step folder and opens
                        // its bubble.
                        var marker = mRoadNodeMarkers?.items?.get(nodeId) as Marker
                        marker.showInfoWindow()
                    }
                }
            }
        }
    }

    /**
     * Registers this activity with every enabled provider, asking for an update at most every 2000
     * ms and with no minimum distance. Returns true if at least one provider was registered, and
     * false when none are enabled or fine-location permission is missing.
     */
    private fun startLocationUpdates(): Boolean {
        var result = false
        val providerList: List<String>? = mLocationManager?.getProviders(true)

        // mLocationManager is set in onCreate, which always runs before onResume calls this.
        for (provider in providerList!!) {

            if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
            ) {
                mLocationManager?.requestLocationUpdates(provider, 2000, 0f, this)
                result = true
            }
        }

        return result
    }

    /**
     * Location updates and the orientation sensor are registered here and removed in onPause, so
     * neither delivers events while the screen is paused; the location overlay is enabled only
     * when a provider was registered.
     */
    override fun onResume() {
        super.onResume()

        val isLocationEnabled = startLocationUpdates()
        myLocationOverlay?.isEnabled = isLocationEnabled

        binding.tvNavigate.setText("Start")

        // The orientation sensor reports azimuth in event.values[0], which onSensorChanged reads
        // as the compass heading.
        compassSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        compassSensorManager?.registerListener(this,
                compassSensorManager!!.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME
        )
    }

    /**
     * Undoes both registrations made in onResume.
     */
    override fun onPause() {
        super.onPause()
        if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
        ) {
            mLocationManager?.removeUpdates(this)
        }
        compassSensorManager?.unregisterListener(this)
    }

    /**
     * Releases the text-to-speech engine created in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        tts?.shutdown()
    }


    fun getAddress(p: GeoPoint): String {
        val geocoder = GeocoderNominatim(NavigationToPOIScreen.userAgent)
        var theAddress: String?
        try {
            val lat = p.latitude
            val lon = p.longitude
            val list: List<Address> = geocoder.getFromLocation(lat, lon, 1)
            val sb = StringBuilder()
            // No result or an IOException both end in an empty string from the final return.
            if (list.size > 0) {
                val address = list[0]
                val n = address.maxAddressLineIndex
                var i = 0
                // The loop is inclusive of maxAddressLineIndex; an address with no lines reports
                // -1 there, so nothing is appended.
                while (i <= n) {
                    if (i != 0) sb.append(", ")
                    sb.append(address.getAddressLine(i))
                    i++
                }
                theAddress = sb.toString()
            } else {
                theAddress = null
            }
        } catch (e: IOException) {
            theAddress = null
        }
        if (theAddress != null) {
            Log.d("uyuy", theAddress)
        }
        return theAddress ?: ""
    }

    /**
     * An empty start text removes the point at pointIndex instead of geocoding. Otherwise both
     * addresses are looked up. Plain execute() runs AsyncTasks one after another, so the start
     * lookup completes first.
     */
    private fun handleSearchButton(pointIndex: Int) {

        // Closes the soft keyboard before the lookups start, using the destination field's window
        // token.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.tvAddress?.windowToken, 0)
        val start = binding.tvCurrent?.text.toString()
        val dest = binding.tvAddress?.text.toString()
        if (start == "") {
            removePoint(pointIndex)
            binding.mapview?.invalidate()
        } else {
            GeocodingTask().execute(start, NavigationToPOIScreen.START_INDEX)
            GeocodingTask().execute(dest, NavigationToPOIScreen.DEST_INDEX)
        }
    }

    /**
     * Reuses the given marker or, when it is null, creates a draggable one and adds it to
     * mItineraryMarkers, then sets title, position, icon and anchor. imageResId of -1 means no
     * bubble image. With a non-null address the snippet is set at once; with null a
     * ReverseGeocodingTask fills it later and opens the bubble. Callers keep the returned marker
     * in markerStart or markerDestination.
     */
    fun updateItineraryMarker(
            marker: Marker?, p: GeoPoint?, index: Int,
            titleResId: Int, markerResId: Int, imageResId: Int, address: String?
    ): Marker? {
        var itineraryMarker = marker
        // Handle marker:
        if (itineraryMarker == null) {
            try {
                itineraryMarker = Marker(binding.mapview)
                itineraryMarker?.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                itineraryMarker?.setInfoWindow(mPointInfoView)
                itineraryMarker?.isDraggable = true
                itineraryMarker?.setOnMarkerDragListener(mItineraryListener)
                mItineraryMarkers?.add(itineraryMarker)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }

        var title = resources.getString(titleResId)
        itineraryMarker?.setTitle(title)
        itineraryMarker?.setPosition(p)
        var icon = ResourcesCompat.getDrawable(getResources(), markerResId, null)
        itineraryMarker?.setIcon(icon)
        itineraryMarker?.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
        if (imageResId != -1) {
            icon = ResourcesCompat.getDrawable(getResources(), imageResId, null)
            itineraryMarker?.setImage(icon)
        }
        // START_INDEX, DEST_INDEX or a via-point position; OnItineraryMarkerDragListener uses this
        // to decide which point a drag updates.
        itineraryMarker?.setRelatedObject(index)
        binding.mapview?.invalidate()
        // With a null address each call starts its own network lookup, so rebuilding all markers
        // starts one lookup per marker.
        if (address != null) {
            itineraryMarker?.snippet = address
        } else {
            ReverseGeocodingTask()
                    .execute(itineraryMarker)
        }
        return itineraryMarker
    }

    /**
     * Indexes other than START_INDEX and DEST_INDEX are treated as via-point positions; removing a
     * via point rebuilds all markers so later via markers get their shifted indices. Every path
     * recomputes the route.
     */
    private fun removePoint(index: Int) {
        if (index == NavigationToPOIScreen.START_INDEX) {
            startPoint = null
            if (markerStart != null) {
                markerStart?.closeInfoWindow()
                mItineraryMarkers!!.remove(markerStart)
                markerStart = null
            }
        } else if (index == NavigationToPOIScreen.DEST_INDEX) {
            destinationPoint = null
            if (markerDestination != null) {
                markerDestination?.closeInfoWindow()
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
     * Rebuilds every itinerary marker from startPoint, viaPoints and destinationPoint in that
     * order. mItineraryMarkers and viaPoints must already be set, which onCreate does right before
     * its first call.
     */
    private fun updateUIWithItineraryMarkers() {
        // update position of start, dest and viapoints markers,
        // from their position in overlays list and viaPoints list.
        mItineraryMarkers!!.closeAllInfoWindows()
        // Old marker objects are dropped, so markerStart and markerDestination are reassigned
        // below and stay null when their point is null.
        mItineraryMarkers!!.getItems().clear()
        if (startPoint != null) {
            markerStart = updateItineraryMarker(
                    null, startPoint,
                    NavigationToPOIScreen.START_INDEX,
                    R.string.departure,
                    R.drawable.dest,
                    -1,
                    null
            )
        }

        // Via markers get their list position as index, matching what removePoint and the drag
        // listener expect.
        val n: Int = viaPoints!!.size
        for (index in 0 until n) {
            updateItineraryMarker(
                    null, viaPoints!![index],
                    index, R.string.viapoint, R.drawable.marker_via, -1, null
            )
        }

        if (destinationPoint != null) {
            markerDestination = updateItineraryMarker(
                    null, destinationPoint,
                    NavigationToPOIScreen.DEST_INDEX,
                    R.string.destination,
                    R.drawable.dest,
                    -1,
                    null
            )
        }
    }

    /**
     * Builds the route-step markers for one road and rebuilds NavigationToPOIScreen.turningPoints
     * from the same nodes. All markers share one info window. A node is added to the folder and to
     * turningPoints only when its maneuver type maps to an icon other than ic_empty, so
     * turningPoints lists, in route order, only steps that have a direction icon.
     */
    private fun putRoadNodes(road: Road) {
        mRoadNodeMarkers?.items?.clear()
        val icon = ResourcesCompat.getDrawable(getResources(), R.drawable.marker_node, null)

        val n = road.mNodes.size
        val nodeInfoWindow =
                MarkerInfoWindow(R.layout.bubble_black_bg, binding.mapview)
        // Typed array indexed by maneuver type; getResourceId returns the ic_empty default when
        // the type has no entry.
        val iconIds = resources.obtainTypedArray(R.array.direction_icons)
        // Replaced on every call, so announceTurn always reads the steps of the most recently
        // processed road.
        NavigationToPOIScreen.turningPoints = ArrayList()
        for (i in 0 until n) {
            val node = road.mNodes[i]
            var instructions: String = node.mInstructions ?: ""
            val nodeMarker = Marker(binding.mapview)
            nodeMarker.title = getString(R.string.step) + " " + (i + 1)
            nodeMarker.snippet = instructions
            nodeMarker.subDescription = Road.getLengthDurationText(this, node.mLength, node.mDuration)
            nodeMarker.position = node.mLocation
            nodeMarker.icon = icon
            nodeMarker.infoWindow = nodeInfoWindow
            val iconId = iconIds.getResourceId(node.mManeuverType, R.drawable.ic_empty)
            if (iconId != R.drawable.ic_empty) {
                val image = ResourcesCompat.getDrawable(getResources(), iconId, null)
                nodeMarker.image = image
                mRoadNodeMarkers?.add(nodeMarker)
                NavigationToPOIScreen.turningPoints?.add(NodesModel(node.mLocation, node.mLength, instructions, image!!))
            }
            nodeMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)
        }
        // The typed array must be recycled after its last read.
        iconIds.recycle()
    }

    /**
     * Great-circle distance by the spherical law of cosines: the central angle in degrees times 60
     * nautical miles per degree times 1.1515 statute miles per nautical mile. From 0,0 to 0,1 the
     * angle is 1 degree, giving 60 × 1.1515 ≈ 69.09 miles.
     */
    private fun distance(
            lat1: Double,
            lon1: Double,
            lat2: Double,
            lon2: Double
    ): Double {
        val theta = lon1 - lon2
        var dist = sin(deg2rad(lat1)) * sin(deg2rad(lat2)) + cos(
                deg2rad(lat1)
        ) * cos(deg2rad(lat2)) * cos(deg2rad(theta))
        dist = acos(dist)
        dist = rad2deg(dist)
        dist = 60 * 1.1515 * dist // to miles
        return dist
    }


    private fun deg2rad(deg: Double): Double {
        return (deg * PI / 180.0)
    }

    private fun rad2deg(rad: Double): Double {
        return (rad * 180.0 / PI)
    }


    /**
     * Fills a marker's snippet with its reverse-geocoded address: the lookup runs in the
     * background, then the snippet is set and the bubble opened on the main thread. A null marker
     * yields a null result and nothing happens.
     */
    inner class ReverseGeocodingTask :
            AsyncTask<Marker?, Void?, String?>() {
        var marker: Marker? = null
        override fun doInBackground(vararg params: Marker?): String? {
            marker = params[0]
            return if (marker != null) getAddress(marker!!.position) else null
        }

        override fun onPostExecute(result: String?) {
            marker?.setSnippet(result)
            marker?.showInfoWindow()
        }
    }

    /**
     * Only the end of a drag is handled: the point that matches the marker's relatedObject takes
     * the new position, the snippet is looked up again and the route is recomputed.
     */
    inner class OnItineraryMarkerDragListener : Marker.OnMarkerDragListener {
        override fun onMarkerDrag(marker: Marker) {
            //no-op
        }

        override fun onMarkerDragEnd(marker: Marker) {
            val index = marker.relatedObject as Int
            if (index == NavigationToPOIScreen.START_INDEX) {
                startPoint = marker.position
            } else if (index == NavigationToPOIScreen.DEST_INDEX) {
                destinationPoint = marker.position
            } else {
                viaPoints?.set(index, marker.position)
            }
            ReverseGeocodingTask().execute(marker)
            getRoadAsync()
        }

        override fun onMarkerDragStart(marker: Marker) {
            //no-op
        }
    }

    /**
     * Marks one road as selected. In tracking mode it rebuilds the step markers and turning points
     * from that road. It writes the road's length and duration text, and when that text contains
     * km it parses the number before km. It then colours the selected polyline with app_color at
     * width 15 and greys every other one.
     */
    fun selectRoad(roadIndex: Int) {
        mSelectedRoad = roadIndex
        if (mTrackingMode) {

            NavigationToPOIScreen.mRoads?.get(roadIndex)?.let { putRoadNodes(it) }

        }

        NavigationToPOIScreen.mRoads?.get(roadIndex)?.let {

            binding.routeInfo?.setText(it.getLengthDurationText(this, -1))

            if (binding.routeInfo.text.toString().contains("km")) {
                // Everything before km is parsed with a comma taken as the decimal point: a text
                // of 5,3 km, 12 min gives 5.3, which lies within 2 to 10, so the map animates to
                // the device location at zoom 12 over 1000 ms.
                var distance: Double = binding.routeInfo.text.toString().substringBefore("km").replace(',', '.').toFloat().toDouble()
                if (distance in 2.0..10.0 && myLocationOverlay?.location != null)
                    binding.mapview.controller?.animateTo(GeoPoint(myLocationOverlay?.location), 12.0, 1000L)
                // Only the first km followed by a comma is rewritten, so 5,3 km, 12 min becomes
                // Distance: 5,3  km, Approx Time:  12 min.
                binding.routeInfo.text = "Distance: " + binding.routeInfo.text.toString().replace("km,", " km, Approx Time: ")
            }
        }
        // Unselected polylines keep whatever stroke width they already had; only their colour
        // changes.
        val n = mRoadOverlays?.size ?: 0
        for (i in 0 until n) {
            val r = mRoadOverlays!![i]
            val p = r?.paint
            if (i == roadIndex) {
                p?.color = getColor(R.color.app_color)
                p?.strokeWidth = 15F
            } else p?.color = 0x90666666.toInt()
        }
        binding.mapview?.invalidate()
    }

    /**
     * Clears step markers, route text and previously drawn polylines before drawing the new roads.
     * A null array leaves the map without routes. A status problem on the first road shows a toast
     * but its overlays are still built. Every road gets a polyline, a title with its length and
     * duration, a bubble and a click listener, and the first road is selected at the end.
     */
    fun updateUIWithRoads(roads: Array<Road>?) {
        mRoadNodeMarkers?.items?.clear()
        binding.routeInfo?.text = ""
        val mapOverlays = binding.mapview.getOverlays()
        if (mRoadOverlays != null) {
            for (index in mRoadOverlays!!.indices) mapOverlays.remove(mRoadOverlays!![index])
            mRoadOverlays = null
        }
        // Returning here after the clearing above is how getRoadAsync removes routes when an
        // endpoint is missing.
        if (roads == null) return
        if (roads[0].mStatus == Road.STATUS_TECHNICAL_ISSUE) Toast.makeText(
                binding.mapview.context,
                "Technical issue when getting the route",
                Toast.LENGTH_SHORT
        ).show() else if (roads[0].mStatus > Road.STATUS_TECHNICAL_ISSUE)  //functional issues
            Toast.makeText(
                    binding.mapview.context,
                    "No possible route here",
                    Toast.LENGTH_SHORT
            ).show()
        mRoadOverlays = arrayOfNulls(roads.size)
        val n = roads.size
        for (i in 0 until n) {
            val road = roads[i]
            val roadOverlay = RoadManager.buildRoadOverlay(road)

            mRoadOverlays!![i] = roadOverlay
            val duration = roads[i].getLengthDurationText(this, -1)
            roadOverlay.setTitle(getString(R.string.route) + " - " + duration)
            roadOverlay.setInfoWindow(
                    BasicInfoWindow(
                            R.layout.bubble_black_bg,
                            binding.mapview
                    )
            )
            // The index is read back by RoadOnClickListener to select the tapped road.
            roadOverlay.setRelatedObject(i)
            roadOverlay.setOnClickListener(RoadOnClickListener())

            try {
                // Each polyline is inserted at index 1, pushing earlier ones up the list; since
                // later entries are drawn on top, road 0 ends up above its alternatives, and all
                // roads sit below the marker overlays added later in onCreate.
                mapOverlays.add(1, roadOverlay)
            } catch (ex: IndexOutOfBoundsException) {
                ex.printStackTrace()
            }
        }
        selectRoad(0)

    }

    /**
     * Starts a route request when both ends are known. The start is startPoint, or the device
     * location when startPoint is null and the location overlay is enabled with a fix. With a
     * missing end the drawn routes are cleared instead. Waypoints are start, then every via point
     * in order, then the destination.
     */
    fun getRoadAsync() {
        // Cleared first so code reading the shared routes while a request is pending does not see
        // the previous trip's roads.
        NavigationToPOIScreen.mRoads = null
        var roadStartPoint: GeoPoint? = null
        if (startPoint == null) {
            if (myLocationOverlay?.isEnabled == true && myLocationOverlay?.location != null) {
                roadStartPoint = myLocationOverlay?.location
            }
        } else roadStartPoint = startPoint
        if (roadStartPoint == null || destinationPoint == null) {
            updateUIWithRoads(NavigationToPOIScreen.mRoads)
            return
        }
        val waypoints: ArrayList<GeoPoint> = ArrayList(2)
        waypoints.add(roadStartPoint)
        // The task runs only while viaPoints is non-null, which onCreate ensures by setting an
        // empty list.
        viaPoints?.let {
            waypoints.addAll(it)
            destinationPoint?.let { dest ->
                waypoints.add(dest)
                UpdateRoadTask(this).execute(waypoints)
            }
        }
    }

    /**
     * Fetches routes off the main thread using a Context-based OSRMRoadManager, then stores them
     * in NavigationToPOIScreen.mRoads and redraws on the main thread.
     */
    inner class UpdateRoadTask(private val mContext: Context) :
            AsyncTask<ArrayList<GeoPoint>, Void, Array<Road>?>() {

        override fun doInBackground(vararg params: ArrayList<GeoPoint>?): Array<Road>? {
            val waypoints: ArrayList<GeoPoint>? = params[0]
            val roadManager =
                    OSRMRoadManager(mContext, NavigationToPOIScreen.userAgent)
            // Blocking network call; getRoads asks for alternatives and may return several roads.
            return roadManager.getRoads(waypoints)
        }

        override fun onPostExecute(result: Array<Road>?) {
            NavigationToPOIScreen.mRoads = result
            updateUIWithRoads(result)
        }
    }

    /**
     * A single tap on empty map closes every open bubble; returning true marks the tap as handled.
     */
    override fun singleTapConfirmedHelper(p: GeoPoint): Boolean {
        InfoWindow.closeAllInfoWindowsOn(binding.mapview)
        return true
    }

    /**
     * Long presses are consumed without any action.
     */
    override fun longPressHelper(p: GeoPoint): Boolean {
        return true
    }

    /**
     * Sets up the map, overlays, location, controls and buttons. The map-events overlay is added
     * first so later inserts at index 1 keep polygons and routes above it but below the marker
     * overlays, and the route-steps folder is added last so step markers draw over everything
     * else.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lazy, so loading the osmdroid configuration here happens before
        // setContentView inflates the MapView that reads it.
        Configuration.getInstance().load(this, PreferenceManager.getDefaultSharedPreferences(this))

        MapsForgeTileSource.createInstance(application)
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)

        SettingUtils.loadCollapsibleBanner(
                this@DistanceCalculatorScreen, this, binding.bannerContainer, binding.bannerAdLunch,
                binding.shimmerLayout,
                getString(R.string.ad_banner3), CommonKeys.DIS_CALCULATOR_SCREEN_BANNER
        )
        // Initialisation is asynchronous; onInit runs when the engine is ready.
        tts = TextToSpeech(this, this)

        binding.mapview.setBuiltInZoomControls(false)
        binding.tvCurrent.setSelected(true)
        binding.tvAddress.setSelected(true)
        binding.tvCurrent.setText(NavigationToPOIScreen.address1)
        binding.tvAddress.setText(NavigationToPOIScreen.address2)

        // Reads a GEONAMES_ACCOUNT value from the app manifest metadata into the shared
        // NavigationToPOIScreen field.
        NavigationToPOIScreen.geonamesAccount = ManifestUtil.retrieveKey(this, "GEONAMES_ACCOUNT")

        try {
            binding.mapview.setTileSource(TileSourceFactory.MAPNIK)
        } catch (e: IllegalArgumentException) {
            binding.mapview.setTileSource(TileSourceFactory.MAPNIK)

        }
        if (mNightMode) {
            binding.mapview.overlayManager.tilesOverlay.setColorFilter(TilesOverlay.INVERT_COLORS)
        }
        binding.mapview.setTilesScaledToDpi(true)
        binding.mapview.setMultiTouchControls(true)
        binding.mapview.minZoomLevel = 1.0
        binding.mapview.maxZoomLevel = 21.0
        binding.mapview.isVerticalMapRepetitionEnabled = false
        // Symmetric latitude limits keep scrolling within the map's projected area; the final
        // argument is a pixel margin of 0.
        binding.mapview.setScrollableAreaLimitLatitude(
                85.05112877980659,
                -85.05112877980659, 0
        )
        val mapController: IMapController = binding.mapview.getController()


        val mapEventsOverlay = MapEventsOverlay(this)
        binding.mapview.getOverlays().add(mapEventsOverlay)

        mLocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Starting zoom until a location or a geocoded point recentres the map.
        mapController.setZoom(5.0)
        myLocationOverlay = DirectedLocationOverlay(this)
        overlayItemArray = ArrayList<OverlayItem>()
        myItemizedIconOverlay = MyItemizedIconOverlay(overlayItemArray, null)
        binding.mapview.overlays.add(myItemizedIconOverlay)

        val rotationGestureOverlay = RotationGestureOverlay(this, binding.mapview)
        rotationGestureOverlay.isEnabled = true
        binding.mapview.setMultiTouchControls(true)
        binding.mapview.overlays.add(rotationGestureOverlay)

        // Uses the network provider's last fix, else the GPS provider's, only when fine-location
        // permission is already granted.
        var myLocation: Location? = null
        if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The network provider's last-known fix, else the GPS provider's.
            myLocation = mLocationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (myLocation == null) myLocation = mLocationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        }
        if (myLocation != null) {
            mapController.setCenter(GeoPoint(myLocation))
            Log.d("loc1122", myLocation.latitude.toString() + " : " + myLocation.longitude.toString())
            myLocationOverlay?.isEnabled = false
            // The lookups start before mItineraryMarkers exists, but their results are delivered
            // on the main thread after onCreate returns, when the folder is in place.
            handleSearchButton(NavigationToPOIScreen.DEST_INDEX)

        } else {
            myLocationOverlay?.isEnabled = false
        }

        // Points start empty, so the updateUIWithItineraryMarkers call below only clears the
        // folder and creates no marker.
        startPoint = null
        destinationPoint = null
        viaPoints = ArrayList()
        mItineraryMarkers = FolderOverlay()
        mItineraryMarkers?.setName(getString(R.string.itinerary_markers_title))
        binding.mapview.getOverlays().add(mItineraryMarkers)
        mPointInfoView = PointInfoView(R.layout.itinerary_bubble, binding.mapview)
        updateUIWithItineraryMarkers()

        mIsRecordingTrack = false

        // Switching tracking on requests the route again, and because selectRoad builds step
        // markers only in tracking mode, that request is what fills turningPoints for
        // announceTurn. Switching it off reselects the first road and finishes the activity.
        binding.tvNavigate.setOnClickListener {
            mTrackingMode = !mTrackingMode
            if (mTrackingMode) {
                updateUIWithTrackingMode()
                getRoadAsync()
                binding.tvNavigate.text = getString(R.string.stop)
                binding.tvClose.visibility = View.VISIBLE
                binding.tvNavigate.visibility = View.GONE
                binding.tvShare.visibility = View.GONE
                binding.tvNavigate.background.setColorFilter(getColor(R.color.red), PorterDuff.Mode.SRC_ATOP)
            } else {
                selectRoad(0)
                binding.tvNavigate.text = "Start"
                binding.tvClose.visibility = View.INVISIBLE
                binding.tvNavigate.visibility = View.VISIBLE
                binding.tvShare.visibility = View.VISIBLE
                binding.tvNavigate.background.setColorFilter(getColor(R.color.app_color), PorterDuff.Mode.SRC_ATOP)
                finish()
            }
        }

        binding.tvClose.setOnClickListener {
            Constants.hideSoftKeyboard(this)
            finish()
        }

        // Copies both addresses and the route text, in the form P1, blank line, P2, blank line,
        // route; nothing is copied when the destination field is empty.
        binding.cvCopy.setOnClickListener {
            val shareText: String =
                    "P1: " + binding.tvCurrent.text + "\n\n" + "P2: " + binding.tvAddress.text + "\n\n" + binding.routeInfo.text
            if (binding.tvAddress.text.isNullOrEmpty()) {
                Toast.makeText(this, "Something went wrong. Try Again", Toast.LENGTH_SHORT).show()
            } else {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                var clip = ClipData.newPlainText("label", shareText)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, "Address Copied", Toast.LENGTH_SHORT).show()
            }
        }

        // Shares the same text as the copy button through the system chooser; a missing handler
        // only prints the stack trace.
        binding.cvShare.setOnClickListener {
            val shareText: String = "P1: " + binding.tvCurrent.text + "\n\n" + "P2: " + binding.tvAddress.text + "\n\n" + binding.routeInfo.text
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "Subject Here")
                putExtra(Intent.EXTRA_TEXT, shareText)
            }

            // Try to invoke the intent.
            try {
                startActivity(Intent.createChooser(sendIntent, "Share text via"))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        // Animates to the overlay's last known location at zoom 16 over 3000 ms.
        binding.cvCurrentLoc.setOnClickListener {
            myLocationOverlay?.let {
                binding.mapview.controller.animateTo(it.location, 16.0, 3000L);
            }
        }

        // Night mode inverts the tile colours through a filter on the tiles overlay; turning it
        // off removes the filter.
        binding.cvOptions.setOnClickListener {
            mNightMode = !mNightMode
            if (mNightMode) {
                binding.mapview.overlayManager?.tilesOverlay?.setColorFilter(TilesOverlay.INVERT_COLORS);
                binding.mapview.invalidate()

                binding.ivMode.setImageResource(R.drawable.map_option_light)

            } else {
                binding.ivMode.setImageResource(R.drawable.map_option)

                binding.mapview.overlayManager?.tilesOverlay?.setColorFilter(null);
                binding.mapview.invalidate()
            }

        }

        mRoadNodeMarkers = FolderOverlay()
        mRoadNodeMarkers?.name = "Route Steps"
        binding.mapview.overlays.add(mRoadNodeMarkers)

        // After recreation, routes still held in NavigationToPOIScreen.mRoads are drawn again
        // without a new network request.
        if (savedInstanceState != null) {
            updateUIWithRoads(NavigationToPOIScreen.mRoads)
        }

        // Requests fine location when it is missing; the result arrives in
        // onRequestPermissionsResult.
        checkPermissions()
    }

    /**
     * Applies the tracking flag to the map: when on, it centres on the device location if a fix
     * exists and turns the map against the GPS bearing when rotateCompass is set; when off, it
     * resets map orientation to north and restores the Start label.
     */
    private fun updateUIWithTrackingMode() {
        if (mTrackingMode) {
            mTrackingModeButton?.setBackgroundResource(R.drawable.current_loc)
            if ((myLocationOverlay != null) && myLocationOverlay?.isEnabled == true && myLocationOverlay?.location != null) {
                binding.mapview?.getController()?.animateTo(myLocationOverlay?.location)
                binding.tvNavigate.text = getString(R.string.stop)
            }
            if (rotateCompass) binding.mapview?.setMapOrientation(-mAzimuthAngleSpeed)
            mTrackingModeButton?.setKeepScreenOn(true)
        } else {
            mTrackingModeButton?.setBackgroundResource(R.drawable.pin_current)
            binding.mapview?.setMapOrientation(0.0f)
            mTrackingModeButton?.setKeepScreenOn(false)
            binding.tvNavigate.text = "Start"
        }
    }

    /**
     * Handles each fix. Network fixes that the ignorer rejects after a recent GPS fix are dropped,
     * as are fixes within 100 ms of the last one. The first accepted fix enables the location
     * overlay and centres on it. Speed and bearing come only from GPS fixes after the first. In
     * tracking mode the map follows the device and the next turn is announced; otherwise the map
     * is just redrawn.
     */
    override fun onLocationChanged(pLoc: Location) {
        val time = System.currentTimeMillis()
        if (mIgnorer.shouldIgnore(pLoc.provider, time)) return
        if (time - mLastTime < 100) {
            return
        }

        mLastTime = time
        val point = GeoPoint(pLoc)
        // Only when the overlay is currently disabled, as it is after onCreate, does a fix enable
        // it and recentre the map.
        if ((myLocationOverlay== null) || myLocationOverlay?.isEnabled == false) {
            myLocationOverlay?.isEnabled = true
            binding.mapview?.getController()?.animateTo(point)
        }
        setOverlayLoc(pLoc)

        val prevLoc = myLocationOverlay?.location

        myLocationOverlay?.setLocation(point)
        myLocationOverlay?.setAccuracy(pLoc.accuracy.toInt())
        if (prevLoc != null && pLoc.provider == LocationManager.GPS_PROVIDER) {
            // Converts metres per second to km/h: 10 m/s gives 36 km/h.
            mSpeed = (pLoc.speed * 3.6)
            val speed = mSpeed.roundToInt()
            PrefUtils.getBoolean(this, CommonKeys.IS_NAVIGATION_ENABLED)

            Log.d("speed1122", speed.toString())
            // Bearing is trusted only while moving; at a standstill onSensorChanged supplies the
            // heading from the compass instead.
            if (mSpeed >= 0.1) {
                mAzimuthAngleSpeed = pLoc.bearing
                myLocationOverlay?.setBearing(mAzimuthAngleSpeed)
            }
        }
        if (mTrackingMode) {
            //  keep the map view centered on current location:
            binding.mapview?.controller?.animateTo(point)
            if (rotateCompass) {
                //  keep the map view orientation aligned on bearing:
                binding.mapview?.setMapOrientation(-mAzimuthAngleSpeed)
            }
            announceTurn(point)
        } else {
            binding.mapview?.invalidate() //to refresh the map
        }
    }

    /**
     * Needs at least two turning points; with fewer, the catch skips the announcement.
     */
    private fun announceTurn(loc: GeoPoint?) {
        if (NavigationToPOIScreen.turningPoints != null && NavigationToPOIScreen.turningPoints?.size!! > 0) {
            try {
                Log.d("yyy", NavigationToPOIScreen.turningPoints?.get(1)?.pointName + "\n" + NavigationToPOIScreen.turningPoints?.get(1)?.distance?.times(1000) + " m")
                Log.d("yyy", NavigationToPOIScreen.turningPoints?.getOrNull(2)?.pointName + "\n" + NavigationToPOIScreen.turningPoints?.getOrNull(2)?.distance?.times(1000) + " m")

                // Combines the first two step lengths, in km, as meters: lengths of 0.5 and 0.2
                // give 500 + 200 = 700 meters.
                val distance: Double = ((NavigationToPOIScreen.turningPoints!![0].distance * 1000) + (NavigationToPOIScreen.turningPoints!![1].distance * 1000))
                // Speaks only when the instruction at index 1 has changed, so repeated fixes near
                // the same step stay silent; QUEUE_FLUSH drops anything still queued.
                if (NavigationToPOIScreen.turningPoints!![1].pointName != speakingText) {
                    speakingText = NavigationToPOIScreen.turningPoints!![1].pointName
                    tts?.speak(NavigationToPOIScreen.turningPoints?.get(1)?.pointName + " after " + distance.toInt() + " meters", TextToSpeech.QUEUE_FLUSH, null, "")
                }
            } catch (ex: IndexOutOfBoundsException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Passes the sensor's accuracy level to the location overlay as its accuracy value, then
     * redraws.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        if (myLocationOverlay != null) {
            myLocationOverlay?.setAccuracy(accuracy)
        }
        binding.mapview?.invalidate()
    }

    /**
     * Applies the compass heading only while speed is below 0.1 km/h, and only when it differs by
     * more than 2 degrees from the last stored heading, which filters jitter: from 90, a reading
     * of 91.5 is ignored while 93 is stored. The stored heading goes into the shared
     * NavigationToPOIScreen.mAzimuthOrientation.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ORIENTATION && mSpeed < 0.1) {
            val orientation = event.values[0]
            if (Math.abs(orientation - NavigationToPOIScreen.mAzimuthOrientation) > 2.0f) {
                NavigationToPOIScreen.mAzimuthOrientation = orientation
                if (rotateCompass) {
                    myLocationOverlay?.setBearing(NavigationToPOIScreen.mAzimuthOrientation)
                    if (mTrackingMode)
                        binding.mapview?.setMapOrientation(-NavigationToPOIScreen.mAzimuthOrientation)
                    else binding.mapview?.invalidate()
                }
            }
        }
        // Builds a 210 ms rotation about the view centre from the previous end angle to the
        // negated heading, kept at its end state; the negation turns a compass face opposite to
        // the device heading.
        val degree = Math.round(event.values[0]).toFloat()
        val compassAnimation = RotateAnimation(
                currentDegree,
                -degree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        )
        compassAnimation.duration = 210
        compassAnimation.fillAfter = true
        currentDegree = -degree
    }

    /**
     * Property initialisers run during construction, so this exists before any location callback
     * even though it is declared after onLocationChanged.
     */
    private val mIgnorer: NetworkLocationIgnorer = NetworkLocationIgnorer()

    /**
     * A tap on a route selects that road by the index stored in updateUIWithRoads and opens its
     * bubble at the tap point; returning true consumes the tap.
     */
    inner class RoadOnClickListener : Polyline.OnClickListener {
        override fun onClick(polyline: Polyline, mapView: MapView, eventPos: GeoPoint): Boolean {
            val roadIndex = polyline.relatedObject as Int
            selectRoad(roadIndex)
            polyline.setInfoWindowLocation(eventPos)
            polyline.showInfoWindow()
            return true
        }
    }

    /**
     * Draws the device-location pin: its list is overlayItemArray, and after the normal item
     * drawing it draws the pin bitmap centred on the first item's screen position.
     */
    inner class MyItemizedIconOverlay : ItemizedIconOverlay<OverlayItem> {
        constructor(
                pList: MutableList<OverlayItem>?,
                pOnItemGestureListener: ItemizedIconOverlay.OnItemGestureListener<OverlayItem>?
        ) : super(
                pList,
                pOnItemGestureListener,
                this@DistanceCalculatorScreen
        )

        // Location pin bitmap, decoded on first use
        private val locationPinBitmap: Bitmap? by lazy {
            // A decoding failure is logged and leaves the bitmap null, so draw skips the pin
            // rather than failing.
            try {
                BitmapFactory.decodeResource(resources, R.drawable.pin1)
            } catch (e: Exception) {
                android.util.Log.e("pin_loc", "Failed to load location pin bitmap", e)
                null
            }
        }

        override fun draw(canvas: Canvas?, mapview: MapView?, shadow: Boolean) {
            super.draw(canvas, mapview, shadow)

            // Only the first item is drawn as a pin; setOverlayLoc keeps that item at the latest
            // fix.
            if (overlayItemArray != null && !overlayItemArray!!.isEmpty()) {
                val currentPoint = overlayItemArray!![0].getPoint()
                val screenCoords = Point()

                // Projects the geographic point to screen pixels. A 40 by 60 pin at pixel 100, 200
                // is drawn into the rectangle from 80, 170 to 120, 230; the halves use integer
                // division.
                mapview?.projection?.toPixels(currentPoint, screenCoords)

                // Use the lazy initialized bitmap
                locationPinBitmap?.let { bitmap ->
                    canvas?.drawBitmap(
                            bitmap,
                            Rect(0, 0, bitmap.width, bitmap.height),
                            RectF(
                                    (screenCoords.x - (bitmap.width / 2)).toFloat(),
                                    (screenCoords.y - (bitmap.height / 2)).toFloat(),
                                    (screenCoords.x + (bitmap.width / 2)).toFloat(),
                                    (screenCoords.y + (bitmap.height / 2)).toFloat()
                            ),
                            null
                    )
                } ?: run {
                    android.util.Log.w("pin_loc", "Location pin bitmap is null, skipping draw")
                }
            }
        }

        /**
         * Returning true marks every single tap as handled by this overlay.
         */
        override fun onSingleTapUp(event: MotionEvent, mapView: MapView): Boolean {

            return true
        }
    }

    /**
     * Replaces the single pin item with the new fix; the pin moves on the next redraw.
     */
    private fun setOverlayLoc(location: Location) {
        val point = GeoPoint(location)

        overlayItemArray?.clear()
        val myCurrentLocationOverlayItem = OverlayItem("My Location", "My Location", point)
        overlayItemArray?.add(myCurrentLocationOverlayItem)
    }

    override fun onProviderDisabled(provider: String) {

        //no-op
    }

    override fun onProviderEnabled(provider: String) {
        //not handled here
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) { //not handled here
    }

    /**
     * Selects US English once the engine is ready; a missing or unsupported language is only
     * logged.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result: Int = tts!!.setLanguage(Locale.US)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "The Language not supported!")
            }
        }
    }

    /**
     * Only fine location is requested, and only when it is not yet granted.
     */
    private fun checkPermissions() {
        val permissionsToRequest = mutableListOf<String>()

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (permissionsToRequest.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsToRequest.toTypedArray(), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS)
        }
    }

    /**
     * Grant results are matched to permission names by position in the two arrays.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS -> {
                val perms: MutableMap<String, Int> = HashMap()
                perms[android.Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                var i = 0
                while (i < permissions.size) {
                    perms[permissions.get(i)] = grantResults[i]
                    i++
                }
            }
        }
    }

    /**
     * Reports every options item as handled, so no item reaches the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return true
    }

    /**
     * Logs the item id, then hands every item to the default handling.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        Log.d("uyuy", item.getItemId().toString())
        when (item.getItemId()) {

            else -> return super.onContextItemSelected(item)
        }
    }

    /**
     * Returning true lets the options menu be shown as currently built.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        return true
    }
}
