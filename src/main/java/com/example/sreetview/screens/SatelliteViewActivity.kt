/*
 * Shows a satellite map built on osmdroid, centred on the device and labelled with its street
 * address. onCreate sets up osmdroid, the USGS satellite tiles, zoom, rotation and my-location
 * overlays. When location permission is held, it passes the last network fix to updateLoc.
 * updateLoc moves the camera and puts one item into overlayItemArray for MyItemizedIconOverlay to
 * draw. It then geocodes the point on a coroutine and writes the address and button handlers back
 * on the UI thread. onResume and onPause start and stop the location overlay together with the map
 * view.
 */
package com.example.sreetview.screens

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.location.Address
import android.location.Geocoder
import android.location.GpsStatus
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.MotionEvent
import android.widget.Toast

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat

import com.example.sreetview.R
import com.example.sreetview.databinding.ActivitySatelliteViewBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.SettingUtils

import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.osmdroid.api.IMapController
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.mapsforge.MapsForgeTileSource
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.ItemizedIconOverlay
import org.osmdroid.views.overlay.OverlayItem
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay

class SatelliteViewActivity : BaseActivity(), MapListener,
    GpsStatus.Listener {
    /**
     * Inflated in onCreate and read by every other method, so nothing may touch the views before
     * onCreate has run.
     */
    lateinit var binding: ActivitySatelliteViewBinding
    /**
     * Created in onCreate; while it is null, updateLoc's lookup yields null and the address text
     * is left as it was.
     */
    var coder: Geocoder? = null
    /**
     * Latest geocoder results, written from a background coroutine and read on the UI thread. The
     * click handlers read it at tap time, so they use whatever list was stored last.
     */
    var address: List<Address>? = null
    lateinit var controller: IMapController

    lateinit var mMyLocationOverlay: MyLocationNewOverlay
    /**
     * After setOverlayLoc it holds at most one item. The same list instance is handed to the pin
     * overlay, and that overlay's draw reads it.
     */
    var overlayItemArray: ArrayList<OverlayItem>? = null
    var locationManager: LocationManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //load/initialize the osmdroid configuration
        Configuration.getInstance().load(this, PreferenceManager.getDefaultSharedPreferences(this))
        MapsForgeTileSource.createInstance(application)
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        binding = ActivitySatelliteViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)
        binding.mapview.setBuiltInZoomControls(false)
        binding.ivBack.setOnClickListener {
            finish()
        }
        coder = Geocoder(this, Locale.getDefault())


        // Configuration is loaded a second time, here from the preferences file named by the
        // app_name string.
        Configuration.getInstance().load(
            applicationContext,
            getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)
        )
        overlayItemArray = ArrayList<OverlayItem>();
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager;
        // USGS_SAT supplies the satellite imagery; multi-touch enables pinch zoom.
        binding.mapview.setTileSource(TileSourceFactory.USGS_SAT);
        binding.mapview.setMultiTouchControls(true);
        binding.mapview.getLocalVisibleRect(Rect());
        // GPS-based provider; it feeds the blue-dot position, the accuracy circle and the
        // follow-location behaviour.
        mMyLocationOverlay =
            MyLocationNewOverlay(GpsMyLocationProvider(this), binding.mapview);

        // No gesture listener is given; taps are handled by the subclass's onSingleTapUp.
        val pinOverlay: MyItemizedIconOverlay = MyItemizedIconOverlay(overlayItemArray, null)
        binding.mapview.overlays.add(pinOverlay);
        val rotationGestureOverlay = RotationGestureOverlay(
            this,
            binding.mapview
        )
        rotationGestureOverlay.isEnabled = true;
        binding.mapview.setMultiTouchControls(true);
        binding.mapview.overlays.add(rotationGestureOverlay);
        // Cached for updateLoc and the initial zoom below.
        controller = binding.mapview.controller

        binding.zoomIn.setOnClickListener {
            binding.mapview.controller.zoomIn()
        }
        binding.zoomOut.setOnClickListener {
            binding.mapview.controller.zoomOut()

        }
        // Animates to the overlay's latest fix at zoom 10 over 3 seconds.
        binding.tvCurrentLoc.setOnClickListener {
            binding.mapview.controller.animateTo(mMyLocationOverlay.myLocation, 10.0, 3000L)
        }

        // Both fine and coarse permission must be granted. If either is missing, no pin or address
        // is set here, and the map relies on the location overlay alone.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The network provider's cached fix; when there is none the result is null and
            // updateLoc is skipped.
            var lastKnownLoc = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (lastKnownLoc != null) {
                updateLoc(lastKnownLoc);
            }
        }
        mMyLocationOverlay.enableMyLocation();
        // Follow mode keeps re-centring the map on each new fix until the user pans.
        mMyLocationOverlay.enableFollowLocation();
        mMyLocationOverlay.setDrawAccuracyEnabled(true);
        mMyLocationOverlay.runOnFirstFix(Runnable {
            runOnUiThread(Runnable {
            })
        })
        controller.setZoom(8.0);
        Log.e("TAG", "onCreate:in " + GpsMyLocationProvider(this@SatelliteViewActivity).lastKnownLocation)
        // Building this message calls controller.zoomOut(), so the line also requests one zoom
        // step out from 8 and logs the returned Boolean.
        Log.e("TAG", "onCreate: out  "+controller.zoomOut())
        // Routes scroll and zoom events to onScroll and onZoom below.
        binding.mapview.addMapListener(this)
    }

    // Draws the pin bitmap centred on the first overlay item.
    inner class MyItemizedIconOverlay(
        pList: List<OverlayItem>?,
        pOnItemGestureListener: ItemizedIconOverlay.OnItemGestureListener<OverlayItem>?
    ) : ItemizedIconOverlay<OverlayItem>(
        pList,
        pOnItemGestureListener,
        this@SatelliteViewActivity
    ) {
        /**
         * Centres the bitmap on the item's pixel position using integer halves. Example: a 48x64
         * pin at pixel (100, 200) is drawn into RectF(76, 168, 124, 232).
         */
        override fun draw(canvas: Canvas, mapview: MapView, shadow: Boolean) {
            super.draw(canvas, mapview, shadow)
            // Reads the activity's field rather than the overlay's own item list, so only item 0
            // is ever drawn.
            if (overlayItemArray != null) {
                if (overlayItemArray!!.isNotEmpty()) {
                    val overlayItem = overlayItemArray!![0]
                    val geoPoint = overlayItem.point as GeoPoint
                    val pos = Point()
                    mapview.projection.toPixels(geoPoint, pos)
                    // The drawable is decoded again on each draw call.
                    val pin1 = BitmapFactory.decodeResource(resources, R.drawable.pin1)
                    canvas.drawBitmap(
                        pin1,
                        Rect(0, 0, pin1.width, pin1.height),
                        RectF(
                            (pos.x - pin1.width / 2).toFloat(),
                            (pos.y - pin1.height / 2).toFloat(),
                            (pos.x + pin1.width / 2).toFloat(),
                            (pos.y + pin1.height / 2).toFloat()
                        ),
                        null
                    )
                }
            }
        }

        /**
         * Returning true consumes taps on the overlay, so they are not passed further down.
         */
        override fun onSingleTapUp(event: MotionEvent, mapView: MapView): Boolean {
            return true
        }
    }


    /**
     * Centres the map on loc, sets the pin, animates to zoom 10 over 2 seconds, then starts
     * reverse geocoding without waiting for it.
     */
    private fun updateLoc(loc: Location) {
        val geoPoint = GeoPoint(loc.getLatitude(), loc.getLongitude());
        controller.setCenter(geoPoint);
        setOverlayLoc(loc);
        controller.animateTo(geoPoint, 10.0, 2000L);
        try {
            // The geocoder lookup can block on network I/O, so it runs on a coroutine. An
            // IOException leaves address null and the UI untouched.
            GlobalScope.launch {
                address = try {
                    // Asks for up to 2 results; only index 0 is used below.
                    coder?.getFromLocation(loc.latitude, loc.longitude, 2)
                } catch (e: IOException) {
                    Log.d("TAG", e.message.toString())
                    null
                }
                // View and listener updates must happen on the UI thread.
                runOnUiThread {
                    if(!address.isNullOrEmpty()) {
                        Log.d("TAG", address!![0].getAddressLine(0).toString());
                        binding.tvAddress.text =
                            address!![0].getAddressLine(0).toString();
                        // Selecting the view lets a marquee ellipsize scroll a long line, if the
                        // layout sets one.
                        binding.tvAddress.isSelected = true;

                        // Copies the first address line to the clipboard as plain text under the
                        // label "label".
                        binding.btnBack.setOnClickListener {
                            val clipboard =
                                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText(
                                "label",
                                address!![0].getAddressLine(0).toString()
                            )
                            clipboard.setPrimaryClip(clip)
                            Toast.makeText(this@SatelliteViewActivity, "Address Copied", Toast.LENGTH_SHORT)
                                .show()
                        }
                        // Shares the first address line through a system chooser; an
                        // ActivityNotFoundException is caught and printed.
                        binding.btnBack.setOnClickListener {
                            val shareText = address!![0].getAddressLine(0).toString()
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.type = "text/plain"
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here")
                            intent.putExtra(Intent.EXTRA_TEXT, shareText)
                            try {
                                startActivity(
                                    Intent.createChooser(
                                        intent,
                                        "Share text via"
                                    )
                                )
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

            }
        } catch (e: IOException) {
            Log.d("TAG", e.message.toString())
        }
        // Redraws right away so the new pin appears before the geocoder returns.
        binding.mapview.invalidate();
    }

    /**
     * Clears the list, then adds one item, so draw always sees the newest location at index 0.
     */
    private fun setOverlayLoc(location: Location) {
        val overlayCurrentLoc: GeoPoint = GeoPoint(location);
        val myLocationOverlayItem = OverlayItem("My Location", "My Location", overlayCurrentLoc);
        overlayItemArray?.clear();
        overlayItemArray?.add(myLocationOverlayItem);
    }


    override fun onResume() {
        super.onResume()
        // The map view and the location overlay are resumed together and paused together, so GPS
        // updates stop while the screen is hidden.
        binding.mapview.onResume()
        mMyLocationOverlay.enableMyLocation()
    }

    override fun onPause() {
        super.onPause()
        binding.mapview.onPause()
        mMyLocationOverlay.disableMyLocation()

    }

    /**
     * Both MapListener callbacks only report the event as handled.
     */
    override fun onScroll(event: ScrollEvent): Boolean {
        return true;
    }

    override fun onZoom(event: ZoomEvent): Boolean {

        return true
    }

    /**
     * The GPS status callback does nothing.
     */
    override fun onGpsStatusChanged(event: Int) {

    }
}
