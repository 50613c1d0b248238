/*
 * Shows an osmdroid map centred on a country found by geocoding a name, pins it, and fills a
 * details panel. onCreate reads the country, number and code extras, sets up the map and a custom
 * overlay, and centres on the last GPS or network fix when location permissions are granted. It
 * then calls locateNumber, which geocodes on a background coroutine and posts the animation, pin
 * and panel to the UI thread. The overlay's draw reads overlayItemList directly, so
 * setOverlayLocation moves the pin by refilling that list. Premium status decides whether the
 * detail links open information and search screens or the subscription screen.
 */
package com.example.sreetview.screens

import android.Manifest
import android.content.ActivityNotFoundException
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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.example.sreetview.R
import com.example.sreetview.databinding.ActivityLocateBinding
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.screens.family.FamilyLaunchActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.osmdroid.api.IMapController
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.mapsforge.MapsForgeTileSource
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.ItemizedIconOverlay
import org.osmdroid.views.overlay.OverlayItem
import java.util.Locale

class LocateActivity : AppCompatActivity(), MapListener, GpsStatus.Listener {

    val binding by lazy { ActivityLocateBinding.inflate(layoutInflater) }

    private var locationManager: LocationManager? = null
    private var mapController: IMapController? = null
    /**
     * Created in onCreate before the overlay is added; the overlay's draw reads this field and
     * pins only index 0.
     */
    private var overlayItemList: ArrayList<OverlayItem>? = null

    private var lat: String? = null
    private var lng: String? = null
    private var addresses: List<Address>? = null
    private var geocoder: Geocoder? = null

    private var country: String? = null
    private var countryCode: String? = null
    private var countryShortName: String? = null
    private var number: String? = null
    /**
     * Used as the geocoding query when country is null; when non-null it also selects zoom 6
     * instead of 10 in locateNumber.
     */
    private var countryFromISD: String? = null
    private var flag: Int? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge(
            SystemBarStyle.auto(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
            ),
            SystemBarStyle.auto(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
            ),
        )

        setContentView(binding.root)

        SettingUtils.setMargins(binding.main)

        if(SettingUtils.isWebViewAvailable(this)){
            SettingUtils.loadTopCollapsibleBanner(this, this, binding.bannerContainer, binding.bannerAdLunch, binding.shimmerLayout, getString(R.string.ad_banner4), CommonKeys.LOCATOR_SCREEN_BANNER)
        }

        // Loads osmdroid's settings from the default shared preferences before the map is
        // configured.
        Configuration.getInstance().load(this, PreferenceManager.getDefaultSharedPreferences(this))
        MapsForgeTileSource.createInstance(this.application)
        binding.mapview.setBuiltInZoomControls(false)

        //btn back
        binding.btnBack.setOnClickListener {
            finish()
        }

        //btn info
        binding.btnInfo.setOnClickListener {
            showInfoDialog()
        }

        //country info
        number = intent.getStringExtra("NUMBER")
        country = intent.getStringExtra("cNAME")
        countryShortName = intent.getStringExtra("shNAME")
        countryCode = intent.getStringExtra("cCODE")
        countryFromISD = intent.getStringExtra("LOCATE")
        lat = intent.getStringExtra("LAT")
        lng = intent.getStringExtra("LNG")
        // Falls back to R.drawable.ic_empty when the intent has no FLAG extra.
        flag = intent.getIntExtra("FLAG",R.drawable.ic_empty)

        //map view
        binding.mapview.setMultiTouchControls(true)

        //gps mapController
        mapController = binding.mapview.controller
        geocoder = Geocoder(this, Locale.getDefault())
        //locator setup
        overlayItemList = ArrayList()

        // The overlay gets no gesture listener; if creating it throws, the error is only printed
        // and the map shows no pin.
        try {
            binding.mapview.overlays.add(MyItemizedIconOverlay(overlayItemList,null))
        }catch (e: Resources.NotFoundException){
            e.printStackTrace()
        }catch (e: Exception){
            e.printStackTrace()
        }

        //gps system service
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?

        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Get the last known GPS location
            val location = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)

            // Update the map with the last known GPS location
            if (location != null) {
                Log.d("abc1122", "GPS location available")
                updateLocation(location)
            } else {


                // If GPS location is not available, try to get the last known network location
                val networkLocation = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                // Used when there is no GPS fix; updateLocation ignores null, so with neither fix
                // the map stays at its default centre. Only the centre changes here, not the zoom.
                updateLocation(networkLocation)
            }
        }


        // Runs with or without the location permissions, which the lookup does not need.
        // Zoom 6 when a country name was passed, 3 otherwise; a successful lookup animates to
        // its own level.
        if (country != null){
            mapController?.setZoom(6.0)
        }else{
            mapController?.setZoom(3.0)

        }

        if (lat == null && lng == null) {
            locateNumber()
        } else {
            locateNumber()
        }

        // Registered last; onZoom returns false and onScroll returns true for every event.
        binding.mapview.addMapListener(this)

    }

    /**
     * The positive button opens the family tracker; if no activity handles it, the exception is
     * only printed.
     */
    private fun showInfoDialog(){
        val builder = AlertDialog.Builder(this)
            .setMessage(getString(R.string.info_desc_city))
            .setPositiveButton(getString(R.string.friends_amp_family_tracker)) { dialog, _ ->
                try {
                    startActivity(Intent(this@LocateActivity, FamilyLaunchActivity::class.java))
                }
                catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
        builder.show()
    }

    /**
     * Query order: country first, then countryFromISD; if both are null nothing moves. Zoom is 10
     * when countryFromISD is null and 6 otherwise, even if the country name was the query.
     * Example: country "France" with no ISD value animates to zoom 10; country null with
     * countryFromISD "India" animates to zoom 6.
     */
    private fun locateNumber() {

        // Geocoding blocks while it waits for results, so it runs off the main thread; the map and
        // views are touched only inside runOnUiThread.
        GlobalScope.launch {
            Log.d("abc1122", country.toString())
            val locatedCountry: Address? = if (country == null ) {
                if (countryFromISD != null) {
                    getLocationName(countryFromISD!!)
                } else {
                    null
                }
            } else {
                Log.d("abc1122", "country is not null")
                country?.let { getLocationName(it) }
            }
            runOnUiThread {
                try {
                    if (locatedCountry != null) {
                        if (countryFromISD == null) {
                            zoomWithAnimate(GeoPoint(locatedCountry.latitude, locatedCountry.longitude), 10.0)
                        } else {
                            zoomWithAnimate(GeoPoint(locatedCountry.latitude, locatedCountry.longitude), 6.0)
                        }
                        setOverlayLocation(GeoPoint(locatedCountry.latitude, locatedCountry.longitude))
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    Toast.makeText(
                        this@LocateActivity,
                        "Something went wrong. Please try again.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

    }

    /**
     * Asks for at most one match and returns the first. An empty list shows a toast and returns
     * null; a null list or any exception returns null with no message.
     */
    private fun getLocationName(locationName: String): Address? {
        try {
            val addressList = Geocoder(this,Locale.getDefault()).getFromLocationName(locationName, 1)
            if (addressList != null) {
                if (addressList.isNotEmpty()) {
                    val address = addressList[0]
                    Log.e("abc1122","${address.latitude} : ${address.longitude}")
                    Log.e("abc1122",country.toString())
                    Log.d("abc1122",address.toString())
                    // Location found, use latitude and longitude for further processing
                    return address
                } else {
                    // Called from a background coroutine, so the toast must be posted to the UI thread
                    runOnUiThread {
                        Toast.makeText(this, "Location Not Found", Toast.LENGTH_LONG).show()
                    }
                }
            }
        } catch (e: Exception) {
            // Handle exceptions
            e.printStackTrace()
        }
        return null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onZoom(event: ZoomEvent?): Boolean {
        return false
    }

    override fun onScroll(event: ScrollEvent?): Boolean {
        return true
    }

    /**
     * Animates both the centre and the zoom to the target over 3000 ms, replacing the instant
     * setZoom done in onCreate.
     */
    private fun zoomWithAnimate(geoPoint: GeoPoint, targetLevel: Double){
        val controller = binding.mapview.controller
        controller.animateTo(geoPoint, targetLevel, 3000, null)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Null locations are ignored. Only the centre is set, and any exception from building the
     * point is printed.
     */
    private fun updateLocation(loc: Location?) {
        if (loc != null) {
            try {
                val point = GeoPoint(loc.latitude, loc.longitude)

                if (mapController != null) {
                    mapController!!.setCenter(point)
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Clearing before adding keeps exactly one item, the one draw pins. Country and short name are
     * written only when non-null; the number rows need both number and countryCode. Example: code
     * "33" and number "612345678" give number "33612345678", local "612345678", international
     * "+33612345678", prefix "+33", and valid set to yes.
     */
    private fun setOverlayLocation(geoPoint: GeoPoint) {
        overlayItemList?.clear()

        val newLocationItem = OverlayItem("My Location", "My Location", geoPoint)

        overlayItemList?.add(newLocationItem)

        country?.let {
            binding.tvCNameValue.text = it
        }

        countryShortName?.let {
            binding.tvCodeValue.text = it
        }

        number?.let {
            countryCode?.let {
                binding.tvNumberValue.text = it + number
                binding.tvLocalValue.text = number.toString()
                binding.tvInternationalValue.text = "+" + it + number
                binding.tvPrefixValue.text = "+" + it
                binding.tvValidValue.text = getString(R.string.yes)
            }
        }

        // Only premium users see the get_started label; otherwise the labels keep their layout
        // text.
        if(PrefUtils.isPremium(this@LocateActivity)){
            binding.tvMoreDetailsValue.text = getString(R.string.get_started)
            binding.tvCDetailsValue.text = getString(R.string.get_started)
            binding.tvCMapValue.text = getString(R.string.get_started)
        }

        // Premium is checked again at tap time, so a purchase made after this call takes effect.
        // Each call replaces the previous listeners.
        binding.tvMoreDetailsValue.setOnClickListener {
            if(PrefUtils.isPremium(this@LocateActivity)){
                val intent = Intent(this, CountryInformationScreen::class.java)
                intent.putExtra("name",binding.tvCNameValue.text.toString())
                startActivity(intent)
            }else{
                startActivity(Intent(this,SubscriptionActivity::class.java))
            }
        }

        binding.tvCDetailsValue.setOnClickListener {
            if(PrefUtils.isPremium(this@LocateActivity)){
                val intent = Intent(this, CountryInformationScreen::class.java)
                intent.putExtra("name",binding.tvCNameValue.text.toString())
                startActivity(intent)
            }else{
                startActivity(Intent(this,SubscriptionActivity::class.java))
            }
        }

        // Sends the displayed country name under "option", the same key ISDScreen uses for
        // ManualSearchScreen.
        binding.tvCMapValue.setOnClickListener {
            if(PrefUtils.isPremium(this@LocateActivity)){
                val intent = Intent(this, ManualSearchScreen::class.java)
                intent.putExtra("option",binding.tvCNameValue.text.toString())
                startActivity(intent)
            }else{
                startActivity(Intent(this,SubscriptionActivity::class.java))
            }
        }
    }

    override fun onGpsStatusChanged(event: Int) {

    }

    /**
     * Inner, so draw can read the activity's overlayItemList and resources; the activity is passed
     * as the context.
     */
    inner class MyItemizedIconOverlay(pList: List<OverlayItem>?, pOnItemGestureListener: ItemizedIconOverlay.OnItemGestureListener<OverlayItem>?) : ItemizedIconOverlay<OverlayItem>(pList, pOnItemGestureListener, this@LocateActivity) {

        /**
         * Decoded on first use and then cached; decodeResource can also return null, and a thrown
         * error is logged and turned into null.
         */
        private val locationPinBitmap: Bitmap? by lazy {
            try {
                BitmapFactory.decodeResource(resources, R.drawable.pin_current_)
            } catch (e: Exception) {
                Log.e("pin_loc", "Failed to load location pin bitmap", e)
                null
            }
        }

        /**
         * The pin's centre is placed on the point's screen pixel. Example: a 64×64 bitmap at pixel
         * (500, 300) goes into the rect (468, 268)–(532, 332). Halves use integer division, so an
         * odd 65-pixel side becomes a 64-pixel destination.
         */
        override fun draw(canvas: Canvas, mapview: MapView, shadow: Boolean) {
            super.draw(canvas, mapview, shadow)

            if (!overlayItemList.isNullOrEmpty()) {
                val markerBitmap = locationPinBitmap
                if (markerBitmap == null) {
                    Log.w("pin_loc", "Location pin bitmap is null, skipping draw")
                    return
                }
                val markerPoint = overlayItemList!![0].point as GeoPoint
                val markerPixel = Point()
                mapview.projection.toPixels(markerPoint, markerPixel)

                canvas.drawBitmap(
                    markerBitmap,
                    Rect(0,0, markerBitmap.width, markerBitmap.height),
                    RectF(
                        (markerPixel.x - markerBitmap.width / 2).toFloat(),
                        (markerPixel.y - markerBitmap.height / 2).toFloat(),
                        (markerPixel.x + markerBitmap.width / 2).toFloat(),
                        (markerPixel.y + markerBitmap.height / 2).toFloat()
                    ),
                    null
                )
            }

        }

        /**
         * Returns true for every single tap without acting on it.
         */
        override fun onSingleTapUp(event: MotionEvent?, mapView: MapView?): Boolean {
            return true
        }
    }

}
