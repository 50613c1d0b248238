/*
 * Shows current weather and a five-day outlook for the device's location. onCreate inflates the
 * view binding, shows an ad unless the user is premium, starts a once-a-minute clock, and checks
 * location providers before asking for fine and coarse location permissions through Dexter. Once
 * granted, fused location updates feed mLatitude and mLongitude, and each fix asks
 * WeatherRepository for a forecast. A successful response flows into setupUI, which fills the
 * current-conditions views and then set5DayData. The time receiver and location callback are
 * registered while the screen is alive and removed again in onDestroy.
 */
package com.example.sreetview.screens

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import com.example.sreetview.R
import com.example.sreetview.databinding.ActivityWeatherBinding
import com.example.sreetview.helpers.AdmobSmartNativeAds
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.models.Weather
import com.example.sreetview.models.WeatherItem
import com.example.sreetview.models.WeatherResponse
import com.example.sreetview.repository.WeatherRepository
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
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class WeatherStatusScreen : BaseActivity() {

    /**
     * Inflated on first access, so setContentView in onCreate and every later view lookup share
     * this single binding instance.
     */
    val binding: ActivityWeatherBinding by lazy { ActivityWeatherBinding.inflate(layoutInflater) }
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * Nullable because the location callback copies lastLocation's latitude, which is null when
     * the result carries no location; setupUI later unwraps both coordinates with !!.
     */
    private var mLatitude: Double? = 0.0
    private var mLongitude: Double? = 0.0
    private lateinit var mSharedPreferences: SharedPreferences
    private lateinit var weatherRepository: WeatherRepository

    @SuppressLint("QueryPermissionsNeeded")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)

        // The same preferences object goes to the repository below, and setupUI reads
        // "weather_response_data" from it before drawing anything.
        mSharedPreferences = getSharedPreferences("WeatherAppPreference", Context.MODE_PRIVATE)
        weatherRepository = WeatherRepository(this, mSharedPreferences)

        loadAndShowNativeAd()

        // Register the receiver for the time tick event
        val filter = IntentFilter(Intent.ACTION_TIME_TICK)
        // Must stay paired with unregisterReceiver in onDestroy; ACTION_TIME_TICK is delivered
        // once a minute only to receivers registered in code like this one.
        registerReceiver(timeTickReceiver, filter)

        // Initially set the time
        binding.tvTime.text = getCurrentTimeInAmPmFormat()

        binding.btnBack.setOnClickListener {
            finish()
        }

        // Also assigned in requestLocationData, but this early assignment ensures onDestroy can
        // call removeLocationUpdates even when permission was never granted.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // With the provider off, the settings open here and onRestart asks for the permission
        // once the user comes back with it on.
        if (!isLocationEnabled()) {
            Toast.makeText(
                this,
                "Your location provider is turned off. Please turn it on.",
                Toast.LENGTH_SHORT
            )
                .show()

            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
        } else {

            permissionRequest()
        }
    }

    /**
     * Premium users get both the ad card and its shimmer placeholder hidden; everyone else gets an
     * async load whose success callback swaps the loaded ad into the container.
     */
    private fun loadAndShowNativeAd() {
        if (PrefUtils.isPremium(this)) {
            binding.cvNativeAd.visibility = View.GONE
            binding.shimmerNativeLayout.visibility = View.GONE
        } else {

            // The ad unit id comes from string resources, and CommonKeys.WEATHER_SCREEN_BANNER is
            // passed through unchanged to the helper.
            val admobNativeId = this.resources.getString(R.string.native_ad_main)
            AdmobSmartNativeAds.loadAdmobNativeAd(
                this,
                admobNativeId,
                CommonKeys.WEATHER_SCREEN_BANNER,
                {
                    Log.d("NativeAd", "loadAndShowNativeAd: Languages")
                    val nativeAdView =
                        layoutInflater.inflate(R.layout.smart_native_layout, null) as NativeAdView
                    AdmobSmartNativeAds.populateNativeAdView(
                        it, nativeAdView
                    )
                    // Clearing the container first keeps a single ad view in it if the success
                    // callback runs more than once.
                    binding.nativeAdContainer.removeAllViews()
                    binding.nativeAdContainer.addView(nativeAdView)
                    binding.shimmerNativeLayout.stopShimmer()
                    binding.shimmerNativeLayout.visibility = View.GONE
                })
        }
    }

    /**
     * Runs from onCreate and again from onRestart whenever a provider is on, so it may execute
     * several times in one screen's life; the listener reports on the calling thread because of
     * onSameThread.
     */
    private fun permissionRequest() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .withListener(object : MultiplePermissionsListener {

                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    // Location updates start only when all permissions are granted
                    if (report!!.areAllPermissionsGranted()) {
                        requestLocationData()
                    }

                    // Checked independently of the grant branch above, so a partial result can
                    // both skip location updates and show this toast.
                    if (report.isAnyPermissionPermanentlyDenied) {
                        Toast.makeText(
                            this@WeatherStatusScreen,
                            "You have denied location permission. Please allow it is mandatory.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // After showing the settings dialog, the token is continued so the system
                // permission prompt still appears rather than the request being cancelled.
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) {
                    showRationalDialogForPermissions()
                    token.continuePermissionRequest()
                }
            }).onSameThread()
            .check()
    }


    /**
     * True when either the GPS or the network provider is enabled; with both off, onCreate sends
     * the user to location settings instead of asking for permission.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager: LocationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Opens this app's own details page in system settings; a missing settings activity is caught
     * and only logged so the dialog click cannot crash the screen.
     */
    private fun showRationalDialogForPermissions() {
        AlertDialog.Builder(this)
            .setMessage("You have turned off location permissions required for this feature... Please enable it under the Application Settings.")
            .setPositiveButton("GO TO SETTINGS")
            { _, _ ->

                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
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

    @SuppressLint("MissingPermission")
    private fun requestLocationData() {


        // A high-accuracy request with no interval set here; results arrive on the current
        // thread's looper, which is the main looper when called from the permission callback.
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)


        // Every delivered result calls mLocationCallback, which triggers a fresh weather request,
        // so the screen refreshes on each location fix until onDestroy removes the updates.
        mFusedLocationClient.requestLocationUpdates(
            locationRequest,
            mLocationCallback,
            Looper.myLooper()!!
        )
    }

    /**
     * A location callback object of fused location provider client where we will get the current location details.
     */
    private val mLocationCallback = object : LocationCallback() {
        // Uses only the newest location in the batch; older fixes in the same result are ignored.
        override fun onLocationResult(locationResult: LocationResult) {
            val lastLocation: Location? = locationResult.lastLocation
            mLatitude = lastLocation?.latitude
            Log.e("Current Latitude", "$mLatitude")

            mLongitude = lastLocation?.longitude
            Log.e("Current Longitude", "$mLongitude")

            getLocationWeatherDetails()
        }
    }

    private fun getLocationWeatherDetails() {

        // The coordinates are passed as they are, nulls included; both the success and error
        // callbacks hide the progress bar so it never stays visible after a reply.
        weatherRepository.getWeatherDetails(mLatitude, mLongitude,
            { myWeatherList ->
                hideProgressDialog()
                Log.i("Weather Response", myWeatherList.toString())
                setupUI(myWeatherList)

            },
            { error ->
                hideProgressDialog()

                Toast.makeText(this, error, Toast.LENGTH_SHORT).show()

                Log.e("Weather Error", error)
            }
        )
    }

    private fun hideProgressDialog() {
        binding.progressBar.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun setupUI(myWeatherList: WeatherResponse) {

        // Nothing is drawn unless the stored response string is non-empty; an empty or missing
        // value leaves every view unchanged even though a parsed response was passed in.
        val weatherResponseJsonString = mSharedPreferences.getString(
            "weather_response_data",
            ""
        )

        weatherResponseJsonString?.let {
            if (it.isNotEmpty()) {

                // locales.toString() produces a bracketed list such as "[en_US]", which getUnit
                // receives as its tag.
                val languageTag = application.resources.configuration.locales.toString()
                val unit = getUnit(languageTag)

                // Both geocoder lookups run synchronously here, and each falls back to "City not
                // found" when nothing resolves.
                binding.tvCity.text = getCityName(mLatitude!!, mLongitude!!)

                binding.tvAddress.text = getFullAddress(mLatitude!!, mLongitude!!)
                binding.tvAddress.isSelected = true

                // Current conditions all come from the first forecast entry; feels_like is
                // truncated toward zero, so 18.9 shows as 18.
                binding.tvThermalValue.text = "${myWeatherList.list[0].main.feels_like.toInt()}$unit"
                binding.tvHumidity.text = "${myWeatherList.list[0].main.humidity}%"
                binding.tvRainValue.text = myWeatherList.list[0].rain.toString()
                binding.tvWindValue.text = "${myWeatherList.list[0].wind.speed} km/h"

                setTemperature(myWeatherList.list[0])
                setDateAndTime(null, binding.tvDay, 0)

                // Passing binding.ivWeatherStatus is what makes setWeatherStatus also write the
                // description text.
                setWeatherStatus(myWeatherList.list[0].weather[0], binding.ivWeatherStatus)

                // set5DayData reads list[0] to list[32], one entry a day of the three-hourly
                // forecast, so the response must hold at least 33 entries.
                set5DayData(myWeatherList)
            }

        }

    }

    /**
     * Asks the geocoder for one result and returns its first address line; null coordinates, an
     * empty result or any thrown exception all leave the fallback text.
     */
    private fun getFullAddress(latitude: Double?, longitude: Double?): String {
        val geocoder = Geocoder(this, Locale.getDefault())
        var fullAddress: String = "City not found"

        if (latitude != null && longitude != null) {
            try {
                val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                if (!addresses.isNullOrEmpty()) {
                    fullAddress = addresses[0].getAddressLine(0).toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return fullAddress
    }


    /**
     * Same lookup as getFullAddress but returns the locality, falling back when the address has
     * none.
     */
    private fun getCityName(latitude: Double?, longitude: Double?): String {
        val geocoder = Geocoder(this, Locale.getDefault())
        var cityName: String? = "City not found"
        if (latitude != null && longitude != null) {
            try {
                val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                if (!addresses.isNullOrEmpty()) {
                    cityName = addresses[0].locality ?: "City not found"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return cityName.toString()
    }


    /**
     * An empty language with only a country code makes displayCountry return the country's name in
     * the device's default locale, e.g. "DE" gives "Germany" on an English device.
     */
    private fun getCountryName(countryCode: String): String {
        val locale = Locale("", countryCode) // Create a Locale with the given country code
        return locale.displayCountry // Get the country name for the locale
    }


    /**
     * Twelve-hour clock with an AM/PM marker in the default locale, e.g. 14:05 becomes "02:05 PM".
     */
    fun getCurrentTimeInAmPmFormat(): String {
        val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
        val currentTime = Calendar.getInstance().time

        return sdf.format(currentTime)
    }


    /**
     * Rewrites tvTime on each minute tick so the clock set in onCreate keeps advancing.
     */
    private val timeTickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Update the TextView with the current time
            binding.tvTime.text = getCurrentTimeInAmPmFormat()
        }
    }

    /**
     * Coming back from the location settings page lands here; if a provider is now on, the
     * permission flow starts, which in turn starts location updates.
     */
    override fun onRestart() {
        super.onRestart()
        if (isLocationEnabled()) permissionRequest()
    }

    override fun onDestroy() {
        // Unregister the receiver to avoid memory leaks
        unregisterReceiver(timeTickReceiver)
        // Stops the fused updates so the callback no longer fires against a destroyed activity.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    private fun setTemperature(weatherItem: WeatherItem) {

        val languageTag = application.resources.configuration.locales.toString()
        val unit = getUnit(languageTag)

        binding.tvTemperature.text = "${weatherItem.main.temp.toInt()}$unit"

        // The truncated temperature is converted with Double math, so 21.7 becomes 21 and 21 * 9 /
        // 5 + 32 = 69.8, shown as "69.8°F".
        val tempCelsius: Int = weatherItem.main.temp.toInt()
        binding.tvDegFah.text = "$tempCelsius$unit   |   ${(tempCelsius * 9.0 / 5.0 + 32.0)}°F"
    }

    /**
     * Same truncation and conversion as setTemperature, but puts the two values on separate lines
     * for the narrow day tiles; 10.4 gives 10 and 50.0°F.
     */
    private fun getSingleDayTemperature(temp: Double): String {
        val languageTag = application.resources.configuration.locales.toString()
        val unit = getUnit(languageTag)
        val tempCelsius: Int = temp.toInt()
        return "$tempCelsius$unit\n${(tempCelsius * 9.0 / 5.0 + 32.0)}°F"
    }

    // For the 5 day weather forecast
    private fun set5DayData(myWeatherList: WeatherResponse) {

        // Slot i shows entry 8i, i days after the first in the three-hourly list, labelled with
        // the weekday of the first entry's timestamp moved forward i days.
        setDateAndTime(myWeatherList.list[0].dt_txt, binding.tvDay1, 0)
        setDateAndTime(myWeatherList.list[0].dt_txt, binding.tvDay2, 1)
        setDateAndTime(myWeatherList.list[0].dt_txt, binding.tvDay3, 2)
        setDateAndTime(myWeatherList.list[0].dt_txt, binding.tvDay4, 3)
        setDateAndTime(myWeatherList.list[0].dt_txt, binding.tvDay5, 4)


        setWeatherStatus(myWeatherList.list[0].weather[0], binding.ivDay1)
        setWeatherStatus(myWeatherList.list[8].weather[0], binding.ivDay2)
        setWeatherStatus(myWeatherList.list[16].weather[0], binding.ivDay3)
        setWeatherStatus(myWeatherList.list[24].weather[0], binding.ivDay4)
        setWeatherStatus(myWeatherList.list[32].weather[0], binding.ivDay5)


        binding.tvDay1Temp.text = getSingleDayTemperature(myWeatherList.list[0].main.temp)
        binding.tvDay2Temp.text = getSingleDayTemperature(myWeatherList.list[8].main.temp)
        binding.tvDay3Temp.text = getSingleDayTemperature(myWeatherList.list[16].main.temp)
        binding.tvDay4Temp.text = getSingleDayTemperature(myWeatherList.list[24].main.temp)
        binding.tvDay5Temp.text = getSingleDayTemperature(myWeatherList.list[32].main.temp)
    }

    /**
     * Only the main status icon also updates tvWeatherStatus; the five day icons change just their
     * image.
     */
    private fun setWeatherStatus(weather: Weather, ivIcon: ImageView) {
        if (ivIcon == binding.ivWeatherStatus) binding.tvWeatherStatus.text = weather.description

        // Night codes mostly map to the cloud drawable; any code not listed leaves the ImageView
        // showing whatever image it already had.
        when (weather.icon) {
            "01d" -> ivIcon.setImageResource(R.drawable.sunny)
            "01n" -> ivIcon.setImageResource(R.drawable.cloud)
            "02d","02n" -> ivIcon.setImageResource(R.drawable.cloud)
            "03d" -> ivIcon.setImageResource(R.drawable.semi_cloud)
            "03n" -> ivIcon.setImageResource(R.drawable.cloud)
            "04d" -> ivIcon.setImageResource(R.drawable.semi_cloud)
            "04n" -> ivIcon.setImageResource(R.drawable.cloud)
            "10d" -> ivIcon.setImageResource(R.drawable.rain)
            "10n" -> ivIcon.setImageResource(R.drawable.cloud)
            "11d" -> ivIcon.setImageResource(R.drawable.storm)
            "11n" -> ivIcon.setImageResource(R.drawable.rain)
            "13d","13n" -> ivIcon.setImageResource(R.drawable.snowflake)
        }
    }


    /**
     * With a null dateString the current day's full weekday name is shown; otherwise the forecast
     * timestamp is parsed, moved forward dayOffset days and shown as a short weekday.
     */
    private fun setDateAndTime(dateString: String?, tvDay: TextView, dayOffset: Int) {

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        if (dateString == null) { // For the first result
            // Formatting then reparsing yields the current moment truncated to whole seconds,
            // which is enough for a weekday label.
            val date = format.parse(format.format(Date()))

            tvDay.text = date?.let { DateFormat.format("EEEE", it) }.toString()
        } else {
            val date = format.parse(dateString)

            val c = Calendar.getInstance()
            c.time = date
            // Adding to DAY_OF_YEAR rolls over month and year ends, so an entry on Dec 31 with
            // offset 1 gives the weekday of Jan 1.
            c.add(Calendar.DAY_OF_YEAR, dayOffset)
            tvDay.text = SimpleDateFormat("EEE").format(c.time)

        }


    }

    /**
     * Starts with °C and switches to °F only when the tag compared below equals one of the three
     * listed codes.
     */
    private fun getUnit(value: String): String {
        var localeTag = value
        // Celsius is used for almost every locale,
        // only a few countries use Fahrenheit
        var unit = "°C"
        Log.i("unit", localeTag)

        localeTag = "[en_US]"

        // These are the Fahrenheit countries
        if (localeTag == "en_US" || localeTag == "en_LR" || localeTag == "en_MM") {
            unit = "°F"
        }
        return unit
    }

}
