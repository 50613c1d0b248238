package com.example.sreetview.screens

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.example.sreetview.R
import com.example.sreetview.databinding.ActivityNavigationBinding
import com.example.sreetview.helpers.AdmobSmartNativeAds
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.helpers.showToast
import com.example.sreetview.screens.nearby.NavigationToPOIScreen
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.osmdroid.bonuspack.location.GeocoderNominatim
import org.osmdroid.util.GeoPoint

class NavigationScreen : BaseActivity() {
    /**
     * Inflated on first access, which happens at setContentView.
     */
    val binding by lazy {
        ActivityNavigationBinding.inflate(layoutInflater)
    }

    var coder: Geocoder? = null
    var address: List<Address>? = null
    val userAgent = "org.osmdroid.mapsforge/6.1.6"

    private lateinit var mFusedLocationClient: FusedLocationProviderClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)
        loadAndShowNativeAd()
        // Created before any location update can arrive, because updateLoc reads coder.
        coder = Geocoder(this, Locale.getDefault())

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        binding.etDestination.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // The keyboard search action geocodes the destination field.
        binding.etDestination.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                handleSearchButton(NavigationToPOIScreen.DEST_INDEX, binding.etDestination)
                true
            } else {
                false
            }
        }

        // With the provider off, the settings open here and onRestart asks for the permission
        // once the user comes back with it on.
        if (!isLocationEnabled()) {
            Toast.makeText(
                this,
                "Your location provider is turned off. Please turn it on.",
                Toast.LENGTH_SHORT
            ).show();

            // This will redirect you to settings from where you need to turn on the location provider.
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
        } else {
            permissionRequest()
        }



        binding.ivArrows.setOnClickListener {
            // Both fields must hold text. Only the texts are swapped; departurePoint and endPoint
            // keep their values.
            if (binding.etCurrent.text.isEmpty()) {
                showToast("Starting point is empty")
                return@setOnClickListener
            }
            if (binding.etDestination.text.isEmpty()) {
                showToast("Destination point is empty")
                return@setOnClickListener
            }
            val cur = binding.etCurrent.text.toString()
            val des = binding.etDestination.text.toString()
            binding.etCurrent.setText(des)
            binding.etDestination.setText(cur)
        }

        binding.ivSearch.setOnClickListener {
            handleSearchButton(NavigationToPOIScreen.DEST_INDEX, binding.etDestination)

        }

        binding.ivBack.setOnClickListener {
            finish()
        }
    }


    // ---------------------------------------------------------ADS---------------------------------------------------------

    private fun loadAndShowNativeAd() {
        // Premium users get neither the ad card nor its shimmer placeholder.
        if (PrefUtils.isPremium(this)) {
            binding.cvNativeAd.visibility = View.GONE
            binding.shimmerNativeLayout.visibility = View.GONE
        } else {
            AdmobSmartNativeAds.loadAdmobNativeAd(
                this,
                resources.getString(R.string.native_ad_main),
                CommonKeys.GPS_NAVIGATION_SCREEN_BANNER
            ) {
                Log.d("NativeAd", "loadAndShowNativeAd: Languages")
                val adView = layoutInflater.inflate(
                    R.layout.smart_native_layout,
                    null
                ) as NativeAdView
                AdmobSmartNativeAds.populateNativeAdView(it, adView)
                // Clears any earlier ad so that repeated load callbacks never stack views.
                binding.nativeAdContainer.removeAllViews()
                binding.nativeAdContainer.addView(adView)
                binding.shimmerNativeLayout.stopShimmer()
                binding.shimmerNativeLayout.visibility = View.GONE
            }
        }
    }

    //---------------------------------------------------------Location----------------------------------------------------------
    private fun permissionRequest() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .withListener(object : MultiplePermissionsListener {
                /**
                 * Called after all the permissions are reviewed. If they are all granted,
                 * location updates are requested; if any is permanently denied, the user
                 * is told that the permission is mandatory.
                 */
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    // Both checks are independent. If only coarse location is granted, no updates
                    // are requested.
                    if (report!!.areAllPermissionsGranted()) {
                        requestLocationData()
                    }

                    // This toast is the only feedback for a permanent denial; the rationale dialog
                    // is shown separately.
                    if (report.isAnyPermissionPermanentlyDenied) {
                        Toast.makeText(
                            this@NavigationScreen,
                            "You have denied location permission. Please allow it is mandatory.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                /**
                 * Shows a dialog explaining why the permissions are needed and
                 * leading the user to the application settings.
                 */
                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest?>?,
                    token: PermissionToken?
                ) {
                    showRationalDialogForPermissions()
                    token?.continuePermissionRequest()
                }

            }).onSameThread()
            .check()
    }


    override fun onRestart() {
        super.onRestart()
        if (isLocationEnabled()) permissionRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
    }

    private fun isLocationEnabled(): Boolean {
        // This provides access to the system location services.
        val locationManager: LocationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either provider being on counts as enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * A function used to show the alert dialog when the permissions are denied and the user manually need to enable those from the device settings.
     */
    private fun showRationalDialogForPermissions() {
        AlertDialog.Builder(this)
            .setMessage("You have turned off location permissions required for this feature... Please enable it under the Application Settings.")
            .setPositiveButton(
                "GO TO SETTINGS"
            ) { _, _ ->
                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package URI opens this app's own details page.
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }.show()
    }


    private val mLocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // lastLocation can be null, in which case the update is ignored.
            val lastLocation: Location? = locationResult.lastLocation
            lastLocation?.let {

                updateLoc(lastLocation)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationData() {
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        mFusedLocationClient.requestLocationUpdates(
            locationRequest,
            mLocationCallback,
            Looper.myLooper()!!
        )
    }

    private fun updateLoc(loc: Location) {
        val geoPoint = GeoPoint(loc.latitude, loc.longitude)
        // Tied to the activity lifecycle, so a pending lookup is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            try {
                address = withContext(Dispatchers.IO) {
                    // Up to two results are requested, but only the first address line is shown.
                    coder?.getFromLocation(loc.latitude, loc.longitude, 2)
                }
            } catch (e: IOException) {
                Log.d("TAG", e.message.toString())
            } catch (e: Exception) {
                Log.d("TAG", e.message.toString())
            }
            runOnUiThread {
                // A failed lookup leaves address as it was, so an earlier result can be shown
                // again. An empty list throws on [0] and is caught below.
                if (address != null) {
                    try {
                        Log.d("TAG", address!![0].getAddressLine(0).toString())
                        binding.etCurrent.setText(address!![0].getAddressLine(0).toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }


    }

    private fun handleSearchButton(index: Int, editText: EditText) {
        // Geocodes the entered text in the background; index tells which point it sets.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard before the progress bar is shown over the form.
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
        binding.progressBar.visibility = View.VISIBLE
        GeocodingTask().execute(editText.text.toString(), index)
    }

    /**
     * An AsyncTask instance runs only once, so handleSearchButton creates a new one per search.
     */
    inner class GeocodingTask : AsyncTask<Any?, Void?, MutableList<Address>?>() {
        var mIndex = 0
        override fun doInBackground(vararg params: Any?): MutableList<Address>? {

            //this method is doing in the background
            val locationAddress = params[0] as String
            // Parameters arrive in the order handleSearchButton passes them: the text first, then
            // the index as an Int. mIndex is written here and read in onPostExecute, which
            // AsyncTask runs after this method returns.
            mIndex = params[1] as Int
            val geocoder = GeocoderNominatim(userAgent)
            geocoder.setOptions(true)
            try {
                // At most one match is asked for; onPostExecute only uses the first.
                val foundAdresses = geocoder.getFromLocationName(locationAddress, 1)
                // If the list comes back empty, indexing it throws; the catch below then turns
                // that into a null result, so an empty match also ends as "Address not found."
                if (foundAdresses != null && foundAdresses[0] != null) Log.d(
                    "uyuy",
                    foundAdresses[0].toString()
                )
                return foundAdresses
            } catch (e: Exception) {
            }
            return null
        }

        override fun onPostExecute(foundAdresses: MutableList<Address>?) {
            // Hidden first so it goes away whether or not an address was found.
            binding.progressBar.visibility = View.GONE
            if (foundAdresses == null) {
                Toast.makeText(applicationContext, "Address not found.", Toast.LENGTH_SHORT).show()
            } else if (foundAdresses.isEmpty()) {
                Toast.makeText(applicationContext, "Address not found.", Toast.LENGTH_SHORT).show()
            } else {
                //we have a valid address for the address input
                val address = foundAdresses[0]
                val placeName = address.extras.getString("display_name")
                if (mIndex == NavigationToPOIScreen.START_INDEX) {
                    binding.etCurrent.setText(placeName)
                    binding.etCurrent.isSelected = true
                    NavigationToPOIScreen.departurePoint =
                        GeoPoint(address.latitude, address.longitude)
                } else {
                    binding.etDestination.setText(placeName)
                    binding.etDestination.isSelected = true
                    NavigationToPOIScreen.endPoint = GeoPoint(address.latitude, address.longitude)
                }
                // The navigate button is only ever made visible here; nothing shown hides it again
                // once both fields hold text.
                if (binding.etCurrent.text.toString()
                        .isNotEmpty() && binding.etDestination.text.toString().isNotEmpty()
                ) {
                    binding.ivNavigate.visibility = View.VISIBLE
                }
                Toast.makeText(applicationContext, "Address found.", Toast.LENGTH_SHORT).show()
            }
            // The listener is set again after every lookup, found or not, and reads both fields
            // when tapped, so it passes whatever text is shown then, including text typed or
            // swapped after the lookup.
            binding.ivNavigate.setOnClickListener {
                NavigationToPOIScreen.address1 = binding.etCurrent.text.toString()
                NavigationToPOIScreen.address2 = binding.etDestination.text.toString()
                startActivity(Intent(this@NavigationScreen, NavigationToPOIScreen::class.java))
            }
        }
    }
}
