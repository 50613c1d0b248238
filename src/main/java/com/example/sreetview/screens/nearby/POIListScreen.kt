/*
 * Shows an osmdroid map centred on the device's last known location and searches the Overpass API
 * for points of interest matching the "feature" intent extra. The search starts one second after
 * updateLoc runs, or when the search button is tapped. getPOIAsync clears the marker clusterer and
 * starts POILoadingTask. That task builds its query from the map's visible bounding box in the
 * background, then passes the result to updateUIWithPOI, which fills both the clustered map
 * markers and the RecyclerView list. Tapping a list row stores the chosen point on
 * NavigationToPOIScreen and opens LocatePOIScreen.
 */
package com.example.sreetview.screens.nearby

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.sreetview.R
import com.example.sreetview.adapters.POIListAdapter
import com.example.sreetview.databinding.ActivityLocateNearByPlaceBinding
import com.example.sreetview.helpers.AdmobSmartNativeAds
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.NearByPointInfoWindow
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.interfaces.POIItemClickListener
import com.example.sreetview.models.POIListModel
import com.google.android.gms.ads.nativead.NativeAdView

import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.bonuspack.location.OverpassAPIProvider
import org.osmdroid.bonuspack.location.POI
import org.osmdroid.bonuspack.utils.BonusPackHelper
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.mapsforge.MapsForgeTileSource
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.ScaleBarOverlay
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay

/**
 * Implements MapEventsReceiver so the MapEventsOverlay added in onCreate can deliver taps here,
 * and POIItemClickListener so list rows can call onItemClick.
 */
class POIListScreen : BaseActivity(), MapEventsReceiver, POIItemClickListener {
    //You hold your location here
    var location: Location? = null
    /**
     * Holds the latest search result; it is null until a POILoadingTask finishes, and it stays
     * null after a failed search.
     */
    var mPOIs: ArrayList<POI>? = null
    var map: MapView? = null
    var coder: Geocoder? = null
    var myLocationOverlay: DirectedLocationOverlay? = null
    var mLocationManager: LocationManager? = null
    /**
     * Clusterer overlay with one marker per POI; getPOIAsync empties it before each search and
     * updateUIWithPOI refills it.
     */
    var mPoiMarkers: RadiusMarkerClusterer? = null
    var startPoint: GeoPoint? = null
    /**
     * Inflated on first access, which is the setContentView call in onCreate, after the osmdroid
     * configuration has been loaded.
     */
    val binding: ActivityLocateNearByPlaceBinding by lazy {
        ActivityLocateNearByPlaceBinding.inflate(layoutInflater)
    }
    var mNightMode = false
    /**
     * Drawable id handed to POIListAdapter for every row; onCreate replaces it with the "icon"
     * extra, falling back to the park drawable.
     */
    var iconSelected: Int = R.drawable.park
    /**
     * Replaced with a fresh list each time updateUIWithPOI receives a non-null result.
     */
    lateinit var nearByList: ArrayList<POIListModel>
    /**
     * Only assigned when a search yields at least one POI that has a type, so it may never be
     * initialised.
     */
    lateinit var adapter: POIListAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before binding is first touched, so the MapView inflated at setContentView picks up
        // the loaded settings.
        Configuration.getInstance().load(
            this,
            PreferenceManager.getDefaultSharedPreferences(this)
        )
        MapsForgeTileSource.createInstance(this.application)
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)

        loadAndShowNativeAd()

        iconSelected = intent.getIntExtra("icon", R.drawable.park)
        binding.mapview.setBuiltInZoomControls(false)
        nearByList = ArrayList<POIListModel>()
        binding.btnBack.setOnClickListener {
            finish()
        }

        coder = Geocoder(this, Locale.getDefault())

        map = binding.mapview

        map?.setTileSource(TileSourceFactory.MAPNIK)

        // mNightMode is false at this point, so tiles are drawn without the inverted colour
        // filter.
        if (mNightMode) {
            map?.overlayManager?.tilesOverlay?.setColorFilter(TilesOverlay.INVERT_COLORS)
        }
        map?.setTilesScaledToDpi(true)

        map?.setMultiTouchControls(true)


        //最小	＆	最大ズーム
        map?.minZoomLevel = 1.0
        map?.maxZoomLevel = 21.0

        map?.isVerticalMapRepetitionEnabled = false
        // Stops vertical scrolling at the Web Mercator latitude limit of about ±85.05 degrees.
        map?.setScrollableAreaLimitLatitude(
            85.05112877980659,
            -85.05112877980659,
            0
        )


        //タッチイベント表示のため
        var mapEventsOverlay = MapEventsOverlay(this)
        // Both receiver callbacks below return true without acting, so taps and long presses on
        // empty map areas are consumed.
        map?.overlays?.add(mapEventsOverlay)


        mLocationManager = (getSystemService(LOCATION_SERVICE) as LocationManager)

        // If the overlay's resources cannot be found, the exception is printed and
        // myLocationOverlay stays null.
        try {
            myLocationOverlay = DirectedLocationOverlay(this)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

        // Tries the GPS fix first and the network fix second. With no permission or no fix,
        // updateLoc never runs, so no automatic search starts. A later button search also gets
        // null from doInBackground and shows the technical-issue toast.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            location = mLocationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)

            if (location == null) {
                location = mLocationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            }
            // Now we have a last known location, lets update the map with this new gps data
            if (location != null) updateLoc(
                location!!
            )
        }


        startPoint = null


        val myScaleBarOverlay = ScaleBarOverlay(map)
        map?.overlays?.add(myScaleBarOverlay)

        // Reads the extra on each tap, so the search always uses the feature this screen was
        // opened with.
        binding.btnSearch.setOnClickListener {
            val feature = intent.getStringExtra("feature")
            if (feature != "") {
                binding.cvLoading.visibility = View.VISIBLE
                getPOIAsync(feature)
            }
        }

        mPoiMarkers = RadiusMarkerClusterer(this)
        val clusterIcon = BonusPackHelper.getBitmapFromVectorDrawable(
            this,
            R.drawable.marker_poi_cluster
        )
        mPoiMarkers!!.setIcon(clusterIcon)
        mPoiMarkers!!.mAnchorV = Marker.ANCHOR_BOTTOM
        // Text anchors are fractions of the cluster icon's size, placing the count near its upper
        // right. The text size is 12 scaled by density, so a density of 2.0 gives 24 px.
        mPoiMarkers!!.mTextAnchorU = 0.70f
        mPoiMarkers!!.mTextAnchorV = 0.27f
        mPoiMarkers!!.textPaint?.textSize = (12 * resources.displayMetrics.density)
        map?.overlays?.add(mPoiMarkers)
        // On a recreated activity mPOIs is a new null field. This call therefore only resets the
        // clusterer name and redraws the map.
        if (savedInstanceState != null) {
            updateUIWithPOI(mPOIs, "")
        }

    }

    /**
     * Premium users get both ad views hidden. Otherwise, when the ad arrives, the callback
     * replaces the container's contents with the populated ad view and stops the shimmer
     * placeholder.
     */
    private fun loadAndShowNativeAd() {
        if (PrefUtils.isPremium(this)) {
            binding.cvNativeAd.visibility = View.GONE
            binding.shimmerNativeLayout.visibility = View.GONE
        } else {
            AdmobSmartNativeAds.loadAdmobNativeAd(
                this,
                resources.getString(R.string.native_ad_main),
                CommonKeys.NEARBY_LIST_SCREEN_BANNER
            ) { nativeAd ->
                Log.d("NativeAd", "loadAndShowNativeAd: Languages")

                val adView =
                    layoutInflater.inflate(
                        R.layout.smart_native_layout,
                        null
                    ) as NativeAdView
                AdmobSmartNativeAds.populateNativeAdView(nativeAd, adView)
                binding.nativeAdContainer.removeAllViews()
                binding.nativeAdContainer.addView(adView)
                binding.shimmerNativeLayout.stopShimmer()
                binding.shimmerNativeLayout.visibility = View.GONE

            }
        }
    }

    /**
     * Centres the map on the fix and logs a reverse-geocoded address. It then sets zoom 10.48 and
     * schedules the search for one second later. The search therefore covers whatever area the map
     * shows at that moment.
     */
    private fun updateLoc(loc: Location) {
        val DEBUG_TAG = "dirss"
        val locGeoPoint = GeoPoint(loc.latitude, loc.longitude)
        binding.mapview.controller.setCenter(locGeoPoint)
        Log.d(
            DEBUG_TAG,
            loc.latitude.toString() + " : " + loc.longitude.toString() + " "
        )

        var ref: List<Address>? = null
        binding.tvFoundPlaces.text = "Loading...."
        lifecycleScope.launch {
            try {
                // Asks for up to two addresses on the IO dispatcher. The result is only logged. An
                // empty list makes addresses[0] throw, and the generic catch logs that exception.
                val addresses = withContext(Dispatchers.IO) {
                    coder?.getFromLocation(loc.latitude, loc.longitude, 2)
                }
                // Use the addresses list
                if (addresses != null) {
                    Log.d("TAG1122", addresses[0].getAddressLine(0))
                }
            } catch (e: IOException) {
                // Handle IOException
                Log.d("TAG1122", "IOException: ${e.message}")
            } catch (e: Exception) {
                // Handle other exceptions
                Log.d("TAG1122", "Exception: ${e.message}")
            }
        }
        runOnUiThread {
            if (ref != null) {
                // Now you can use the addresses list
                Log.d("TAG1122", ref!![0].getAddressLine(0).toString())
            }
            binding.mapview.controller.setZoom(10.48)
            // Shows the loading card and starts the same search as the button after 1000 ms, then
            // clears the "Loading...." text that was set above.
            Handler(Looper.getMainLooper()).postDelayed({
                val feature = intent.getStringExtra("feature")
                if (feature != "") {
                    binding.cvLoading.visibility = View.VISIBLE
                    getPOIAsync(feature)
                }
                binding.tvFoundPlaces.text = ""
            }, 1000)
        }

        binding.mapview.invalidate()
    }

    /**
     * Turns each POI into a marker in the clusterer, and each POI with a non-null type into a list
     * row. The list can therefore be shorter than the marker set. The clusterer name is set and
     * the map redrawn even when pois is null.
     */
    fun updateUIWithPOI(pois: ArrayList<POI>?, featureTag: String?) {
        if (pois != null) {
            nearByList = ArrayList<POIListModel>()
            try {
                // One info window instance is shared by every marker built in this pass.
                val infoWindow = NearByPointInfoWindow(
                    map
                )
                for (poi in pois) {
                    var poiMarker = Marker(map)
                    poiMarker.title = poi.mType
                    poiMarker.snippet = poi.mDescription
                    poiMarker.position = poi.mLocation
                    // Only Nominatim and Overpass results get the marker_poi drawable and a
                    // bottom-centre anchor; POIs from other services get a null icon.
                    val icon: Drawable? =
                        if (poi.mServiceId == POI.POI_SERVICE_NOMINATIM || poi.mServiceId == POI.POI_SERVICE_OVERPASS_API) {
                            poiMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.marker_poi,
                                null
                            )
                        } else {
                            null
                        }
                    if (poi.mType != null) {
                        nearByList.add(
                            POIListModel(
                                poi.mType,
                                poi.mLocation.latitude.toString(),
                                poi.mLocation.longitude.toString()
                            )
                        )
                    }
                    poiMarker.icon = icon
                    poiMarker.setRelatedObject(poi)
                    poiMarker.infoWindow = infoWindow
                    mPoiMarkers?.add(poiMarker)
                }
                // With an empty list the previous adapter stays attached, so rows from an earlier
                // search remain visible.
                if (nearByList.size > 0) {
                    adapter = POIListAdapter(nearByList, iconSelected, this, this)
                    binding.rvNearByPlaces.adapter = adapter
                    binding.rvNearByPlaces.layoutManager =
                        LinearLayoutManager(this)
                }

            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

        }
        mPoiMarkers?.name = featureTag
        mPoiMarkers?.invalidate()
        map?.invalidate()
    }

    /**
     * Parses the osm_poi_tags string map resource on every call, then looks up the feature
     * lowercased with the default locale. For example, "Park" is looked up as "park". Returns null
     * when the resource has no entry for that key.
     */
    fun getOSMTag(humanReadableFeature: String): String? {
        val featuresMap = BonusPackHelper.parseStringMapResource(
            this.applicationContext, R.array.osm_poi_tags
        )
        return featuresMap[humanReadableFeature.lowercase(Locale.getDefault())]
    }

    private fun getPOIAsync(poiTag: String?) {
        // Empties the clusterer before the task starts. Nothing redraws it until updateUIWithPOI
        // invalidates it when the task finishes.
        mPoiMarkers?.items?.clear()
        POILoadingTask().execute(poiTag)
    }

    override fun longPressHelper(p: GeoPoint?): Boolean {
        return true
    }

    override fun singleTapConfirmedHelper(p: GeoPoint?): Boolean {
        return true
    }

    override fun onItemClick(model: POIListModel) {
        val lat = model.lat
        val lng = model.lng
        if (lat != null && lng != null) {
            NavigationToPOIScreen.endPoint =
                GeoPoint(lat.toDouble(), lng.toDouble())
            NavigationToPOIScreen.address2 = model.title
            var intent = Intent(this, LocatePOIScreen::class.java)
            startActivity(intent)
        }
    }

    /**
     * Inner class, so it reads and writes the activity's location, map, mPOIs and binding.
     */
    inner class POILoadingTask : AsyncTask<String?, Void?, ArrayList<POI>?>() {
        var mFeatureTag: String? = null

        var message: String? = null

        /**
         * Reads the map's bounding box from the background thread. It returns null when there is
         * no location, the tag is null or empty, or getOSMTag finds no mapping. Otherwise it
         * requests at most 100 results with a 10-second timeout.
         */
        override fun doInBackground(vararg params: String?): ArrayList<POI>? {
            mFeatureTag = params[0]
            if (location != null) {
                val bb = map?.boundingBox
                Log.d(
                    "dirss",
                    "${bb?.latNorth} : ${bb?.latSouth} : ${bb?.lonEast} : ${bb?.lonWest}"
                )
                if (mFeatureTag != null && mFeatureTag != "") {
                    // ---------- Using Overpass API (OSM POI) ----------
                    val poiProvider = OverpassAPIProvider()
                    val osmTag = getOSMTag(mFeatureTag!!)
                    if (osmTag != null) {
                        val overpassUrl: String =
                            poiProvider.urlForPOISearch(
                                osmTag,
                                bb, 100, 10
                            )
                        return poiProvider.getPOIsFromUrl(overpassUrl)
                    }
                }
            }
            return null
        }

        /**
         * Runs on the main thread. A null result with a non-empty tag shows a toast, using message
         * when it is set. A non-null result hides the loading card and the bottom bar. With a null
         * or empty tag the views are left unchanged. In every case the result is passed on to
         * updateUIWithPOI.
         */
        override fun onPostExecute(pois: ArrayList<POI>?) {
            mPOIs = pois

            if (mFeatureTag != null && mFeatureTag != "")
                if (mPOIs == null) {
                    if (message != null) {
                        Toast.makeText(
                            applicationContext,
                            message,
                            Toast.LENGTH_LONG
                        ).show()
                        binding.cvLoading.visibility = View.GONE
                    } else {
                        Toast.makeText(
                            applicationContext,
                            "Technical issue when getting " + mFeatureTag + " POI.",
                            Toast.LENGTH_LONG
                        ).show()
                        binding.cvLoading.visibility = View.GONE
                    }
                } else {
                    mPOIs?.forEach { poi ->
                        poi.mLocation?.let { Log.d("type1122", it.toString()) }
                    }
                    binding.cvLoading.visibility = View.GONE
                    binding.bottomBar.visibility = View.GONE

                }
            updateUIWithPOI(mPOIs, mFeatureTag)
        }

    }
}
