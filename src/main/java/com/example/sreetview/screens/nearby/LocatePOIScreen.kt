/*
 * Shows an osmdroid map centred on the device's last known location and, when
 * NavigationToPOIScreen holds an end point, animates toward it. onCreate sets up the map, the
 * overlays and the location fields. onResume and onPause start and stop location updates from
 * every enabled provider, but only while fine location permission is granted. onSaveInstanceState
 * writes the location, start, destination and via points under keys that the restore branch of
 * onCreate reads back. The navigate button hands over to NavigationToPOIScreen. A returned route
 * result centres the map on a road node from that screen's shared mRoads.
 */
package com.example.sreetview.screens.nearby

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat

import com.example.sreetview.R
import com.example.sreetview.databinding.ActivityTrackNearByBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.SettingUtils

import org.osmdroid.api.IMapController
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.mapsforge.MapsForgeTileSource
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.tileprovider.util.ManifestUtil
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.FolderOverlay
import org.osmdroid.views.overlay.ItemizedIconOverlay
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Overlay
import org.osmdroid.views.overlay.OverlayItem
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay
import org.osmdroid.views.overlay.infowindow.InfoWindow
import org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay

class LocatePOIScreen : BaseActivity(),MapEventsReceiver,LocationListener, SensorEventListener, MapView.OnFirstLayoutListener  {
    /**
     * startPoint, destinationPoint and viaPoints are cleared on a fresh launch and otherwise
     * restored from the saved-state keys "start", "destination" and "viapoints".
     */
    var startPoint: GeoPoint? = null
    var destinationPoint: GeoPoint? = null
    var viaPoints: ArrayList<GeoPoint>? = null
    var myLocationOverlay: DirectedLocationOverlay? = null
    var mLocationManager: LocationManager? = null
    var mTrackingMode = false
    /**
     * Index of the road in NavigationToPOIScreen.mRoads that onActivityResult reads; nothing shown
     * here changes it from 0.
     */
    var mSelectedRoad = 0
    /**
     * Its items are looked up by the same node index as the road's mNodes and cast to Marker in
     * onActivityResult.
     */
    var mRoadNodeMarkers: FolderOverlay? = null
    var mNightMode: Boolean = false
    /**
     * The same list instance is handed to MyItemizedIconOverlay, and its draw reads only element
     * 0.
     */
    var overlayItemArray: ArrayList<OverlayItem>? = null
    /**
     * Read only in onFirstLayout, which does nothing while it is null.
     */
    var mInitialBoundingBox: BoundingBox? = null
    /**
     * Inflated on first access, which is setContentView(binding.root) in onCreate.
     */
    val binding by lazy {
        ActivityTrackNearByBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx: Context = this
        // The osmdroid configuration is loaded before setContentView, so it is in place before the
        // MapView in the layout is inflated.
        Configuration.getInstance().load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx))

        // Prepares the Mapsforge tile source with the application context, although the map below
        // is given the MAPNIK source.
        MapsForgeTileSource.createInstance(application)

        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)



        binding.mapview.setBuiltInZoomControls(false)
        binding.ivNavigate.setOnClickListener{
            startActivity(Intent(this,NavigationToPOIScreen::class.java))
            // finish() removes this screen from the back stack, so leaving the navigation screen
            // does not return here.
            finish()
        }
        // A TextView has to be selected before a marquee ellipsize scrolls.
        binding.tvAddress.isSelected = true
        binding.ivBack.setOnClickListener{
            finish()
        }
        // Copies the manifest value "GEONAMES_ACCOUNT" into a static field of
        // NavigationToPOIScreen, so the field is set before the navigate button can start that
        // screen.
        NavigationToPOIScreen.geonamesAccount = ManifestUtil.retrieveKey(ctx, "GEONAMES_ACCOUNT")

        try {

            binding.mapview.setTileSource(TileSourceFactory.MAPNIK)
        } catch (e: IllegalArgumentException) {
            binding.mapview.setTileSource(TileSourceFactory.MAPNIK)
        }

        if (mNightMode) {
            binding.mapview.overlayManager.tilesOverlay.setColorFilter(TilesOverlay.INVERT_COLORS)
        }

        binding.mapview.isTilesScaledToDpi = true
        binding.mapview.setMultiTouchControls(true)
        // Zoom is limited to 1 through 21. The initial level is 10, and the animation to an end
        // point goes to 17.5.
        binding.mapview.setMinZoomLevel(1.0)
        binding.mapview.setMaxZoomLevel(21.0)
        binding.mapview.setVerticalMapRepetitionEnabled(false)
        // ±85.05112877980659 is the latitude where the square Web Mercator world ends, so
        // scrolling stops at the map's top and bottom edges instead of showing blank space.
        binding.mapview.setScrollableAreaLimitLatitude(85.05112877980659, -85.05112877980659, 0)

        val mapController: IMapController = binding.mapview.getController()

        // Passing this as receiver routes confirmed single taps to singleTapConfirmedHelper and
        // long presses to longPressHelper.
        val mapEventsOverlay: Overlay = MapEventsOverlay(this)
        binding.mapview.overlays.add(mapEventsOverlay)
        mLocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        mapController.setZoom(10.0)
        binding.tvAddress.text= NavigationToPOIScreen.address2
        myLocationOverlay = DirectedLocationOverlay(this)
        overlayItemArray = ArrayList<OverlayItem>()
        // The gesture listener is null, so item taps get no callback. The overlay only paints the
        // pin.
        val pinOverlay: ItemizedIconOverlay<OverlayItem> = MyItemizedIconOverlay(overlayItemArray, null)

        binding.mapview.overlays.add(pinOverlay)
        val rotationGestureOverlay = RotationGestureOverlay(ctx, binding.mapview)
        rotationGestureOverlay.isEnabled = true
        binding.mapview.setMultiTouchControls(true)
        binding.mapview.overlays.add(rotationGestureOverlay)

        var loc: Location? = null

        // A null bundle means a fresh launch. Otherwise the saved fields are restored and the map
        // is not re-centred.
        if(savedInstanceState==null) {
            if (ContextCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // GPS is tried first and the network provider is the fallback. Without permission,
                // loc stays null, the map keeps its default centre and the progress bar stays
                // visible.
                loc = mLocationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (loc == null) loc =
                    mLocationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            }
            if (loc != null) {
                val geoPoint = GeoPoint(loc.latitude, loc.longitude)
                mapController.setCenter(geoPoint)
                binding.progressBar.visibility=View.INVISIBLE

                if(NavigationToPOIScreen.endPoint!=null) {
                    val endingPoint = NavigationToPOIScreen.endPoint
                    val targetPoint =
                        endingPoint?.latitude?.let {
                            GeoPoint(
                                it,
                                endingPoint.longitude
                            )
                        }
                    // Flies from the current location to the end point over 3000 ms, ending at
                    // zoom 17.5.
                    mapController.animateTo(targetPoint, 17.5, 3000L)

                }
                // The overlay starts disabled in both branches. onResume, which runs after
                // onCreate, enables it once updates actually start.
                myLocationOverlay?.isEnabled = false
            }else{
                myLocationOverlay?.isEnabled = false
            }
            // on first launch only:
            startPoint = null
            destinationPoint = null
            viaPoints = ArrayList()
        }else{
            // Each key matches one written in onSaveInstanceState. A missing key yields null.
            myLocationOverlay?.setLocation(savedInstanceState.getParcelable<GeoPoint?>("location"))
            startPoint = savedInstanceState.getParcelable<GeoPoint?>("start")
            destinationPoint = savedInstanceState.getParcelable<GeoPoint?>("destination")
            viaPoints = savedInstanceState.getParcelableArrayList<GeoPoint?>("viapoints") as ArrayList<GeoPoint>?
        }
    }

    //after first layout:
    override fun onFirstLayout(v: View, left: Int, top: Int, right: Int, bottom: Int) {
        // Zooming to a bounding box needs the view's measured size, so it is done after the first
        // layout.
        if (mInitialBoundingBox != null) binding.mapview.zoomToBoundingBox(mInitialBoundingBox, false)
    }

    //this override allow to save the important variables for later use (ex: ending points coordinates...)
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(
            "location",
            myLocationOverlay?.location
        )
        outState.putBoolean("tracking_mode", mTrackingMode)
        outState.putParcelable("start", startPoint)
        outState.putParcelable("destination", destinationPoint)
        // viaPoints may be null here, and the bundle stores that null as is.
        outState.putParcelableArrayList("viapoints", viaPoints)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == NavigationToPOIScreen.ROUTE_REQUEST && resultCode == RESULT_OK) {
            // getIntExtra gives 0 when the extra is absent, so nodeId is null only when data
            // itself is null.
            val nodeId = data?.getIntExtra("NODE_ID", 0)
            if (nodeId != null) {
                val roads = NavigationToPOIScreen.mRoads
                if (roads != null) {
                    // nodeId selects both the node in the selected road and the marker in
                    // mRoadNodeMarkers, so both lists must share one ordering.
                    binding.mapview.getController()
                        .setCenter(roads[mSelectedRoad].mNodes[nodeId].mLocation)

                    (mRoadNodeMarkers?.items?.get(nodeId) as Marker).showInfoWindow()
                }
            }
        }
    }

    /**
     * Requests updates from each enabled provider every 2000 ms with no minimum distance, using
     * this activity as the listener. Returns true if at least one request was made. It returns
     * false when permission is missing or no provider is enabled. mLocationManager must already be
     * set by onCreate.
     */
    private fun startLocationUpdates(): Boolean {
        var result = false
        for (provider in mLocationManager!!.getProviders(true)) {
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

    override fun onResume() {
        super.onResume()
        val isStarted = startLocationUpdates()
        // The location overlay is shown only when updates were actually started.
        myLocationOverlay?.isEnabled = isStarted
        // Resets the navigate label on every resume.
        binding.tvNavigate.text=getString(R.string.navigate)

    }

    override fun onPause() {
        super.onPause()
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Guarded by the same permission check as the requests in startLocationUpdates.
            mLocationManager?.removeUpdates(this)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Every menu item is reported as handled, with no action taken.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {

        return true
    }

    override fun singleTapConfirmedHelper(p: GeoPoint): Boolean {
        // A tap on empty map closes any open info window, such as the marker window opened in
        // onActivityResult.
        InfoWindow.closeAllInfoWindowsOn(binding.mapview)

        return true
    }

    override fun longPressHelper(p: GeoPoint): Boolean {

        return true
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Passes the sensor accuracy to the location overlay, then invalidates so the map redraws
        // with it.
        myLocationOverlay?.setAccuracy(accuracy)
        binding.mapview.invalidate()
    }


    override fun onLocationChanged(pLoc: Location) {

    }
    override fun onContextItemSelected(item: MenuItem): Boolean {
        Log.d("uyuy",item.getItemId().toString())
        when (item.getItemId()) {

        }
        return super.onContextItemSelected(item)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onProviderDisabled(provider: String) {

    }

    override fun onSensorChanged(event: SensorEvent) {

    }
    /**
     * Declared inner so that draw can read the activity's overlayItemArray and resources. The
     * activity also serves as the overlay's context.
     */
    inner class MyItemizedIconOverlay(
        pList: List<OverlayItem>?,
        pOnItemGestureListener: ItemizedIconOverlay.OnItemGestureListener<OverlayItem>?

    ) : ItemizedIconOverlay<OverlayItem>(pList, pOnItemGestureListener, this@LocatePOIScreen) {

        /**
         * Reports every single tap-up as handled without testing whether an item was hit.
         */
        override fun onSingleTapUp(event: MotionEvent?, mapView: MapView?): Boolean {
            return true
        }

        /**
         * After the default item drawing, paints the pin bitmap centred on the first item's screen
         * position.
         */
        override fun draw(canvas: Canvas, mapview: MapView, shadow: Boolean) {
            super.draw(canvas, mapview, shadow)
            if (overlayItemArray != null) {
                if (!overlayItemArray!!.isEmpty()) {
                    val geoPoint = overlayItemArray!![0].getPoint() as GeoPoint
                    val point = Point()
                    // Converts the point to screen pixels for the map's current zoom and scroll.
                    mapview.getProjection().toPixels(geoPoint, point)
                    var image: Bitmap? = null
                    try {
                        // The bitmap is decoded again on each draw call. A failure is logged and
                        // the pin is skipped for that frame.
                        image = BitmapFactory.decodeResource(resources, R.drawable.pin_loc_new)
                    } catch (e: Resources.NotFoundException) {
                        Log.e("pin_loc", "Resource not found", e)
                    } catch (e: Exception) {
                        Log.e("pin_loc", "Loading resource failed: " + e.message)
                        e.printStackTrace()
                    }

                    if (image != null) {
                        // The target rectangle is centred on the point. For example, a 64×96 image
                        // at (200, 300) fills left 168, top 252, right 232, bottom 348. With an
                        // odd size, integer halving shrinks the rectangle by one pixel, and the
                        // bitmap is scaled to fit.
                        canvas.drawBitmap(
                            image, Rect(0, 0, image.width, image.height), RectF(
                                (point.x - image.width / 2).toFloat(),
                                (point.y -
                                        image.height / 2).toFloat(),
                                (point.x + image.width / 2).toFloat(),
                                (point.y + image.height / 2).toFloat()
                            ), null
                        )
                    }
                }
            }
        }
    }
}
