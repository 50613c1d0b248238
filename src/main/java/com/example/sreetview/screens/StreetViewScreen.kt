/*
 * Shows a named place on an osmdroid map and in a WebView. onCreate sets up both views and passes
 * the "name" extra to findCountry, which geocodes it off the main thread. When a result comes
 * back, showStreetView centres the map on it, adds a marker and loads the viewer page for the same
 * point. A blank name, a lookup error or an empty result only shows a toast. The back button and
 * the system back both go through showInterstitial, which finishes the activity from the ad
 * helper's callback.
 */
package com.example.sreetview.screens

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.webkit.WebViewClient

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.example.sreetview.R
import com.example.sreetview.ad_helper_Master.interWithLoader.withLoaderJava.InterstitialClass
import com.example.sreetview.databinding.ActivityStreetViewBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.helpers.showToast
import com.example.sreetview.screens.nearby.NavigationToPOIScreen

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.osmdroid.bonuspack.location.GeocoderNominatim
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

/**
 * The street view of the country passed as "name": the country is found with Nominatim, the map
 * is centred on it and the WebView opens Mapillary's street-level imagery there. Leaving the
 * screen goes through the interstitial helper.
 */
class StreetViewScreen : BaseActivity() {

    /**
     * Inflated on first access, which is setContentView in onCreate; every later use reads this
     * same binding.
     */
    val binding by lazy {
        ActivityStreetViewBinding.inflate(layoutInflater)
    }

    var countryName: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // osmdroid's configuration must be loaded before the lazy binding inflates the MapView.
        Configuration.getInstance().load(this, PreferenceManager.getDefaultSharedPreferences(this))
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)

        // The extra may be missing, so this can be null, and the title then falls back to the
        // string resource.
        countryName = intent.getStringExtra("name")
        binding.tvTitle.text =
            if (countryName.isNullOrBlank()) getString(R.string.street_view) else countryName

        binding.mapview.setTileSource(TileSourceFactory.MAPNIK)
        binding.mapview.setMultiTouchControls(true)
        // Zoom is limited to 1 through 21. It starts at 2, showing most of the world, until a
        // found place moves it to 5.
        binding.mapview.minZoomLevel = 1.0
        binding.mapview.maxZoomLevel = 21.0
        binding.mapview.controller.setZoom(2.0)

        // This is the JavaScript setting that the lint suppression on onCreate covers.
        binding.webView.settings.javaScriptEnabled = true
        // Pages open inside this WebView instead of an outside browser.
        binding.webView.webViewClient = WebViewClient()

        binding.btnBack.setOnClickListener {
            showInterstitial()
        }

        binding.btnHelp.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.street_view))
                .setMessage(getString(R.string.street_desc))
                .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                }.show()
        }

        // The property is a var, so it is copied to a local val; only the local smart-casts to a
        // non-null String for findCountry.
        val name = countryName
        if (name.isNullOrBlank()) {
            showToast("Address not found.")
        } else {
            findCountry(name)
        }
    }

    private fun findCountry(name: String) {
        // The loading card is hidden again at the end of the coroutine whether the lookup found
        // something, found nothing or threw.
        binding.cvLoading.visibility = View.VISIBLE
        // lifecycleScope cancels this coroutine when the activity is destroyed, so the views are
        // not touched after that.
        lifecycleScope.launch {
            // The network lookup runs on the IO dispatcher, and withContext brings its result back
            // to the main thread for the view updates below.
            val found = withContext(Dispatchers.IO) {
                try {
                    // At most one result is asked for. Any exception becomes null, so an error
                    // ends the same way as "no result".
                    GeocoderNominatim(NavigationToPOIScreen.userAgent).getFromLocationName(name, 1)
                } catch (e: Exception) {
                    Log.d("StreetView", e.message.toString())
                    null
                }
            }
            binding.cvLoading.visibility = View.GONE
            if (found.isNullOrEmpty()) {
                showToast("Address not found.")
            } else {
                // Only the first address is used. Its Nominatim "display_name" extra becomes the
                // marker title, or the typed name when that extra is absent.
                val address = found[0]
                showStreetView(
                    GeoPoint(address.latitude, address.longitude),
                    address.extras?.getString("display_name") ?: name
                )
            }
        }
    }

    private fun showStreetView(point: GeoPoint, title: String) {
        binding.mapview.controller.setZoom(5.0)
        binding.mapview.controller.setCenter(point)
        val marker = Marker(binding.mapview)
        marker.position = point
        marker.title = title
        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
        binding.mapview.overlays.add(marker)
        // Forces a redraw so the new marker and centre appear straight away.
        binding.mapview.invalidate()
        binding.webView.loadUrl(mapillaryUrl(point))
    }

    /**
     * Mapillary's viewer at the point. The service is the setting "mapillary.url".
     */
    private fun mapillaryUrl(point: GeoPoint): String {
        // A system property can replace the default base. The query is appended after "?", so the
        // base must not carry its own query. For example, a point at 48.85, 2.35 gives
        // base?lat=48.85&lng=2.35&z=5.
        val base = System.getProperty("mapillary.url", "https://www.mapillary.com/app/")
        return "$base?lat=${point.latitude}&lng=${point.longitude}&z=5"
    }

    override fun onResume() {
        super.onResume()
        // osmdroid's MapView follows the activity lifecycle: it resumes here and is paused in
        // onPause.
        binding.mapview.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapview.onPause()
    }

    /**
     * super is not called, so back never closes the screen directly; only the interstitial
     * callback calls finish.
     */
    override fun onBackPressed() {
        showInterstitial()
    }

    /**
     * The screen finishes from the helper's callback, after the ad or in its place.
     */
    private fun showInterstitial() {
        InterstitialClass.request_interstitial(
            this@StreetViewScreen,
            this@StreetViewScreen, getString(R.string.interstitialStreetView),
            CommonKeys.INTER_MAPILLARY_BACK_BTN
        ) {
            finish()
        }
    }
}
