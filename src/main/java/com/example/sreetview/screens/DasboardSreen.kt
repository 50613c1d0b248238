package com.example.sreetview.screens

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.speech.RecognizerIntent
import android.util.Log
import android.view.View

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.sreetview.R
import com.example.sreetview.ad_helper_Master.interWithLoader.withLoaderJava.InterstitialClass
import com.example.sreetview.ad_helper_Master.nativeAds.NativeAdUtils
import com.example.sreetview.adapters.DashboardAdapter
import com.example.sreetview.databinding.ActivityDasboardBinding
import com.example.sreetview.databinding.NativeAdsMainBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.helpers.showToast
import com.example.sreetview.interfaces.DashboardItemClickListener
import com.example.sreetview.screens.nearby.NearByScreen

import java.util.Locale

/**
 * All features: each tile and each row of rvDashboard opens one tool, through the interstitial
 * helper with that tool's flag. The voice map hands the recognized text to ManualSearchScreen.
 */
class DasboardSreen : BaseActivity(), DashboardItemClickListener {

    val binding by lazy {
        ActivityDasboardBinding.inflate(layoutInflater)
    }
    private val bindingAd: NativeAdsMainBinding by lazy {
        NativeAdsMainBinding.inflate(layoutInflater)
    }

    private val REQUEST_CODE_SPEECH = 102

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)

        SettingUtils.loadCollapsibleBanner(
            this@DasboardSreen, this, binding.bannerContainer, binding.bannerAdLunch,
            binding.shimmerLayout,
            getString(R.string.ad_bannerHome), CommonKeys.MAIN_SCREEN_BANNER
        )
        loadNative()
        setUpTools()

        binding.apply {
            llEarthMap.setOnClickListener {
                openTool(
                    ManualSearchScreen::class.java,
                    getString(R.string.interstitial1),
                    CommonKeys.INTER_EARTH_MAP_BTN
                )
            }

            llStreetView.setOnClickListener {
                openTool(
                    StreetCountryListScreen::class.java,
                    getString(R.string.interstitialStreetView),
                    CommonKeys.INTER_STREET_VIEW_BTN
                )
            }

            llFamousPlaces.setOnClickListener {
                openTool(
                    SevenWondersScreen::class.java,
                    getString(R.string.interstitial2),
                    CommonKeys.INTER_FAMOUS_PLACES_BTN
                )
            }

            llVoiceMap.setOnClickListener {
                InterstitialClass.request_interstitial(
                    this@DasboardSreen,
                    this@DasboardSreen, getString(R.string.interstitial4), CommonKeys.INTER_VOICE_BTN
                ) {
                    startVoiceRecognizer()
                }
            }

            ivRemoveAds.setOnClickListener {
                startActivity(Intent(this@DasboardSreen, SubscriptionNewActivity::class.java))
            }

            ivSettings.setOnClickListener {
                startActivity(Intent(this@DasboardSreen, SettingsScreen::class.java))
            }
        }
    }

    /**
     * The rows, in the order that onItemClick reads them.
     */
    private fun setUpTools() {
        val tools = arrayListOf(
            DashboardAdapter.Item(R.drawable.navigate, getString(R.string.gps_navigation)),
            DashboardAdapter.Item(R.drawable.total_distance, getString(R.string.distance_finder)),
            DashboardAdapter.Item(R.drawable.near_, getString(R.string.nearby_places)),
            DashboardAdapter.Item(R.drawable.codes, getString(R.string.country_codes)),
            DashboardAdapter.Item(R.drawable.satellite, getString(R.string.map_view)),
            DashboardAdapter.Item(R.drawable.weather, getString(R.string.weather))
        )
        binding.rvDashboard.layoutManager = LinearLayoutManager(this)
        binding.rvDashboard.adapter = DashboardAdapter(tools, this, this)
    }

    override fun onItemClick(position: Int, title: String) {
        Log.d("Dashboard", "onItemClick: $position $title")
        when (position) {
            0 -> openTool(
                NavigationScreen::class.java,
                getString(R.string.interstitial1),
                CommonKeys.INTER_GPS_NAVIGATION_BTN
            )

            1 -> openTool(
                DistanceScreen::class.java,
                getString(R.string.interstitial2),
                CommonKeys.INTER_DISTANCE_BTN
            )

            2 -> openTool(
                NearByScreen::class.java,
                getString(R.string.interstitial4),
                CommonKeys.INTER_VIEW_ALL_BTN
            )

            3 -> openTool(
                ISDScreen::class.java,
                getString(R.string.interstitial1),
                CommonKeys.INTER_ISD_BTN
            )

            4 -> openTool(
                SatelliteViewActivity::class.java,
                getString(R.string.interstitial2),
                CommonKeys.INTER_MY_LOC_BTN
            )

            5 -> openTool(
                WeatherStatusScreen::class.java,
                getString(R.string.interstitial4),
                CommonKeys.INTER_WEATHER_BTN
            )
        }
    }

    /**
     * The screen opens only from the helper's callback, after the ad or in its place.
     */
    private fun openTool(screen: Class<out Activity>, adUnitId: String, enabled: Boolean) {
        InterstitialClass.request_interstitial(
            this@DasboardSreen,
            this@DasboardSreen, adUnitId, enabled
        ) {
            startActivity(Intent(this@DasboardSreen, screen))
        }
    }

    private fun startVoiceRecognizer() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.voice_map))
        try {
            startActivityForResult(intent, REQUEST_CODE_SPEECH)
        } catch (e: ActivityNotFoundException) {
            showToast("Speech recognition is not available on this device.")
        }
    }

    /**
     * The first recognized text goes to ManualSearchScreen as "option". A cancelled or empty
     * recognition opens nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SPEECH && resultCode == RESULT_OK && data != null) {
            val text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
            if (!text.isNullOrEmpty()) {
                val intent = Intent(this, ManualSearchScreen::class.java)
                intent.putExtra("option", text)
                startActivity(intent)
            }
        }
    }

    private fun loadNative() {
        binding.shimmerNativeLayout.startShimmer()
        NativeAdUtils.loadMediumNativeAd(
            nativeAdView = binding.cvNativeAd,
            shimmerStart = binding.shimmerNativeLayout,
            templateBinding = bindingAd.root,
            context = this,
            remFactor = 1,
            remainder = 0,
            preferenceKey = CommonKeys.MAIN_SCREEN_NATIVE,
            logTag = getString(R.string.native_ad_main)
        ) { nativeAd ->
            binding.nativeAdContainer.removeAllViews()
            NativeAdUtils.inflateMediumNativeMainAdView(nativeAd, bindingAd)
            binding.nativeAdContainer.addView(bindingAd.root)
            binding.shimmerNativeLayout.stopShimmer()
            binding.shimmerNativeLayout.visibility = View.INVISIBLE
            binding.cvNativeAd.visibility = View.VISIBLE
        }
    }
}
