/*
 * Looks up one member in the Firestore "users" collection by the phone number passed in the
 * "NUMBER" extra, fills the detail views from that record and shows where the member is on an
 * osmdroid map. The success listener of getUserByPhoneNumber builds a UserData, stores it in
 * CirclesActivity.memberSelectedData and hands its coordinates to updateLocationByLatLng. That
 * method centres and zooms the map through zoomWithAnimate, which calls setOverlayLocation to
 * replace the single entry in overlayItemList. The inner MyItemizedIconOverlay reads that same
 * list on every draw and paints the pin bitmap over the first entry, so the pin only appears after
 * a lookup succeeds.
 */
package com.example.sreetview.screens.family

import android.Manifest
import android.content.Context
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
import android.location.LocationManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.MotionEvent
import android.widget.Toast

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.example.sreetview.R
import com.example.sreetview.databinding.ActivityLocateMembersBinding
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.helpers.getAddressFromLatLong
import com.example.sreetview.helpers.showToast
import com.example.sreetview.models.CircleMember
import com.example.sreetview.models.UserData
import com.google.firebase.firestore.FirebaseFirestore

import java.util.Locale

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

/**
 * Registered as the map's MapListener at the end of onCreate. The GpsStatus.Listener callback,
 * onGpsStatusChanged, has an empty body.
 */
class LocateMemberActivity : AppCompatActivity(),MapListener,GpsStatus.Listener {

    private var geocoder: Geocoder? = null
    private var mapController: IMapController? = null
    /**
     * Shared between setOverlayLocation, which writes to it, and MyItemizedIconOverlay.draw, which
     * reads it. After the first setOverlayLocation call it holds exactly one item, the member's
     * position.
     */
    private var overlayItemList: ArrayList<OverlayItem>? = null
    private var locationManager: LocationManager? =null
    private lateinit var firestore: FirebaseFirestore
    /**
     * Set from the looked-up record in the success listener. countryShortName and countryCode both
     * take the record's countryCode value.
     */
    private var country:String? =null
    private var countryShortName:String? =null

    private var countryCode:String? =null
      /**
       * Phone number from the "NUMBER" extra. When it is null, none of the branches in onCreate
       * starts a lookup, so the screen keeps its layout defaults.
       */
      private var number:String? =null

    private var addresses: List<Address>? =null
    private var flag:Int? = null
    private var countryFromISD :String? =null


    override fun onScroll(event: ScrollEvent?): Boolean {
        return true
    }

    override fun onZoom(event: ZoomEvent?): Boolean {
        return false
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy {
        ActivityLocateMembersBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)
        firestore = FirebaseFirestore.getInstance()
        number = intent.getStringExtra("NUMBER")


            // Loads osmdroid's settings from the app's default shared preferences.
            Configuration.getInstance().load(this, PreferenceManager.getDefaultSharedPreferences(this))


         MapsForgeTileSource.createInstance(this.application)

        binding.btnBack.setOnClickListener {
            finish()
        }


        //map
        binding.mapview.setMultiTouchControls(true)
        binding.mapview.setBuiltInZoomControls(false)
        mapController = binding.mapview.controller

        // geocoder
        geocoder = Geocoder(this, Locale.getDefault())

        overlayItemList = ArrayList()
        // Starting zoom level. It stays at 6 until a successful lookup animates the map to 14.
        mapController?.setZoom(6.0)

        try {
            // The overlay receives no gesture listener. Its draw override takes the pin position
            // from overlayItemList, so the pin shows once that list has an item.
            binding.mapview.overlays.add(MyItemizedIconOverlay(overlayItemList, null))

        } catch (notFoundException: Resources.NotFoundException) {
            notFoundException.printStackTrace()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The member lookup runs with or without the location permissions. Both branches
            // start the same lookup, and the device location is not used to place the pin.
            if (locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null) {
                Log.d("LocateActivity", "GPS location available")
                number?.let { getUserByPhoneNumber(it) }


            } else {
                locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                number?.let { getUserByPhoneNumber(it) }

            }
        } else {
            number?.let { getUserByPhoneNumber(it) }
        }


        // Placeholder handler for the time before a location is known. updateLocationByLatLng
        // replaces it with one that returns the map to the member's point.
        binding.cvCurrentLoc.setOnClickListener {
            showToast("No location found")
        }


        // Subscribes this activity to scroll and zoom events. onScroll and onZoom only return
        // fixed values.
        binding.mapview.addMapListener(this)


    }

    override fun onResume() {
        super.onResume()

    }




    private fun zoomWithAnimate(geoPoint: GeoPoint, targetLevel: Double) {
        // Animates over 3000 ms to targetLevel. The pin is then placed straight away, so it sits
        // at the target point while the camera is still moving.
        binding.mapview.controller.animateTo(geoPoint, targetLevel, 3000L, null)
        setOverlayLocation(geoPoint)
    }

    override fun onPause() {
        super.onPause()
    }

    inner class MyItemizedIconOverlay(
        pList: List<OverlayItem>?,
        pOnItemGestureListener: OnItemGestureListener<OverlayItem>?
    ) :
        ItemizedIconOverlay<OverlayItem>(pList, pOnItemGestureListener, this@LocateMemberActivity) {
        override fun draw(canvas: Canvas, mapview: MapView, shadow: Boolean) {
            super.draw(canvas, mapview, shadow)
            // Nothing extra is painted before setOverlayLocation has added an item.
            if (overlayItemList != null && overlayItemList!!.isNotEmpty()) {
                val geoPoint = overlayItemList!![0].point as GeoPoint
                val point = Point()
                // Converts the geographic point to screen pixels for the map's current scroll and
                // zoom. This runs on each draw, so the pin follows the map when it pans.
                mapview.projection.toPixels(geoPoint, point)
                var marker: Bitmap? = null
                try {
                    // The pin bitmap is decoded again on each draw call. A failed decode leaves
                    // marker null, and no pin is drawn.
                    marker = BitmapFactory.decodeResource(resources, R.drawable.pin_current_)
                } catch (ex: Resources.NotFoundException) {
                    Log.e("pin_loc", "Resource not found", ex)
                } catch (ex: java.lang.Exception) {
                    Log.e("pin_loc", "Loading resource failed: " + ex.message)
                    ex.printStackTrace()
                }
                if (marker != null) {
                    // Centres the bitmap on the point. For example, a 64×48 bitmap at pixel
                    // (300,200) is drawn into RectF(268,176,332,224). With an odd width or height,
                    // integer halving makes the target rectangle one pixel smaller than the bitmap
                    // in that direction.
                    canvas.drawBitmap(
                        marker,
                        Rect(0, 0, marker.width, marker.height),
                        RectF(
                            (point.x - marker.width / 2).toFloat(),
                            (point.y - marker.height / 2).toFloat(),
                            (point.x + marker.width / 2).toFloat(),
                            (point.y + marker.height / 2).toFloat()
                        ),
                        null
                    )
                }
            }
        }

        /**
         * Returns true for every single tap, which reports the tap as handled by this overlay.
         */
        override fun onSingleTapUp(event: MotionEvent?, mapView: MapView?): Boolean {
            return true
        }
    }

    private fun updateLocationByLatLng(geoPoint: GeoPoint) {

        try {
            val latitude = geoPoint.latitude
            val longitude = geoPoint.longitude

            val point = GeoPoint(latitude, longitude)
            // Jumps to the point first, so the animation that follows mostly changes the zoom from
            // its current level to 14.
            mapController?.setCenter(point)

            zoomWithAnimate(geoPoint, 14.0)
        // Resolves a readable address for the point through the helper and shows it in
        // tvLocationValue.
        val address = getAddressFromLatLong(this@LocateMemberActivity, geoPoint.latitude, geoPoint.longitude)
        runOnUiThread {
            binding.tvLocationValue.text = address
        }

        // Replaces the "No location found" handler. From now on the button animates back to this
        // member's point.
        binding.cvCurrentLoc.setOnClickListener {

            zoomWithAnimate(geoPoint, 14.0)
        }

        } catch (e: Exception) {
            e.printStackTrace()

        }
    }


    override fun onBackPressed() {
        finish()
    }

    private fun getUserByPhoneNumber(phoneNumber: String) {
        // Exact string match on phoneNumber, so "+441234" and "441234" are treated as different
        // numbers.
        firestore.collection("users")
            .whereEqualTo("phoneNumber", phoneNumber)
            .get()
            .addOnSuccessListener { documents ->
                if (!documents.isEmpty) {
                    // Every matching document overwrites memberSelectedData and the views, so when
                    // several documents match, the last one is what the screen shows.
                    for (document in documents) {
                        val data = document.data
                        val userId = data["userId"] as? String ?: "Unknown User ID"
                        val name = data["name"] as? String ?: "Unknown Name"
                        val phone = data["phoneNumber"] as? String ?: "Unknown Phone"
                        // Member entries that lack a field get an empty string for it.
                        val membersList = data["members"] as? List<Map<String, Any>> ?: emptyList()
                        val members = membersList.map { memberData ->
                            CircleMember(
                                circleName = memberData["circleName"] as String? ?: "",
                                memberName = memberData["memberName"] as String? ?: "",
                                phoneNumber = memberData["phoneNumber"] as String? ?: ""
                            )
                        }


                     // Stored in a static field on CirclesActivity, where other screens can read
                     // the selected member.
                     CirclesActivity.memberSelectedData = UserData(
                            userId = data["userId"] as? String ?: "Unknown User ID",
                            name = data["name"] as? String ?: "Unknown Name",
                            phoneNumber = phoneNumber,
                             Pnumber = data["name"] as? String ?: "Unknown Name",
                            latitude = data["latitude"] as? Double ?: 0.0,
                            longitude = data["longitude"] as? Double ?: 0.0,
                             country = data["country"] as? String ?: "Unknown Name",
                             countryCode = data["countryCode"] as? String ?: "Unknown Name",
                            invitationCode = data["invitationCode"] as? String ?: "Unknown Name",
                             device = data["device"] as? String ?: "Unknown Name",
                             battery = data["battery"] as? String ?: "Unknown Name",
                             lastUpdated = data["lastUpdated"] as? String ?: "Unknown Name",
                            members = members
                        )


                        Log.d("UserData", "User ID: $userId, Name: $name, Phone: $phone")


                        CirclesActivity.memberSelectedData?.let {


                                binding.tvNameValue.text  = it.name
                                binding.tvDeviceValue.text  = it.device
                                // A battery value of "80" is shown as "80%".
                                binding.tvBatteryValue.text = "${it.battery}%"
                                binding.tvDateValue .text  = it.lastUpdated
                                country = it.country
                                countryShortName =it.countryCode

                            countryCode = it.countryCode

                            country?.let {
                                binding.tvCNameValue.text = it
                            }
                            countryShortName?.let {
                                binding.tvCodeValue.text = it
                            }

                            // Runs only when both the extra's number and the record's countryCode
                            // are non-null.
                            number?.let { num ->
                                countryCode?.let { countryCode ->

                                    binding.tvNumberValue.text = num
                                    binding.tvLocalValue.text = num

                                    // Adds a plus sign to the raw number, so "441234" becomes
                                    // "+441234"; "+441234" stays as it is.
                                    val internationalNumber = "+" + num.removePrefix("+")
                                    binding.tvIntFormatValue.text = internationalNumber
                                    // The country code "44" is shown as "+44".
                                    binding.tvPrefixValue.text = "+" + countryCode

                                    binding.tvValidValue.text = getString(R.string.yes)
                                }
                            }


                            flag = intent.getIntExtra(
                                "FLAG",
                                R.drawable.ic_empty
                            ) // Default to ic_empty if not found
                            // Moves the map and the pin to the member's stored coordinates and
                            // fills the address.
                            updateLocationByLatLng(GeoPoint(it.latitude,it.longitude))

                        }

                    }
                } else {
                    // When no document matches, the map stays at zoom 6 with no pin and the detail
                    // views keep their defaults.
                    Toast.makeText(this, "No user found with that phone number", Toast.LENGTH_SHORT).show()



                }
            }
            .addOnFailureListener { exception ->
                Log.e("UserData", "Error getting user by phone number: ${exception.message}")
                // Firestore errors only log and show a toast. The screen is left as it was before
                // the lookup.
                Toast.makeText(this, "Failed to fetch user", Toast.LENGTH_SHORT).show()
            }
    }



    /**
     * Clearing the list first keeps it at one item, which is the entry MyItemizedIconOverlay.draw
     * reads at index 0.
     */
    private fun setOverlayLocation(geoPoint: GeoPoint) {
        //set current location

        overlayItemList?.clear()

        val item = OverlayItem("My Location", "My Location", geoPoint)
        overlayItemList?.add(item)
        PrefUtils.isPremium(this)


    }


    override fun onGpsStatusChanged(event: Int) {

    }

}
