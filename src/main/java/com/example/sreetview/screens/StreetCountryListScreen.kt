/*
 * Lets the user pick a country, copies the chosen country's name into a text field and opens the
 * street view screen with that text. A native ad is loaded into a card unless the user is premium.
 * Both the on-screen back button and the system back action go through showInterstitial. That
 * method shows a preloaded interstitial when one is available and finishes the activity only after
 * the ad closes or fails to show. Without a loaded ad it finishes at once.
 */
package com.example.sreetview.screens

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import com.example.sreetview.R
import com.example.sreetview.ad_helper_Master.preloadedInterstitial.AdMobInterstitial
import com.example.sreetview.ad_helper_Master.preloadedInterstitial.InterstitialClosedListener
import com.example.sreetview.ad_helper_Master.preloadedInterstitial.InterstitialClosedListenerImplementer
import com.example.sreetview.databinding.ActivityStreetCountryListScreenBinding
import com.example.sreetview.helpers.AdmobSmartNativeAds
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.Constants
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.helpers.SettingUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class StreetCountryListScreen : BaseActivity() {
    val binding by lazy {
        ActivityStreetCountryListScreenBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)

        // Registers the picker with the text field before any clicks can read the field, so the
        // name extra reflects the picker's current country.
        regCarrier()
        loadAndShowNativeAd()
        binding.btnBack.setOnClickListener {
            Constants.hideSoftKeyboard(this@StreetCountryListScreen)
            showInterstitial()
        }
        // Sends whatever the field holds as the "name" extra, which is either the country name
        // written by the validity listener or text the user typed over it.
        binding.cvStreetView.setOnClickListener {
            Constants.hideSoftKeyboard(this@StreetCountryListScreen)
            val intent = Intent(this, StreetViewScreen::class.java)
            intent.putExtra("name", binding.etEnterNum.text.toString())
            startActivity(intent)

        }
    }

    private fun regCarrier() {
        // Passing true asks the picker to preselect the country of the device's mobile network.
        binding.ccpPickCountry.detectNetworkCountry(true)
        binding.ccpPickCountry.registerCarrierNumberEditText(binding.etEnterNum)
        // Both branches write the selected country name, so every validity change, valid or not,
        // replaces the field's text with the country name.
        binding.ccpPickCountry.setPhoneNumberValidityChangeListener {
            if (it) {
                binding.etEnterNum.setText(binding.ccpPickCountry.selectedCountryName)
            } else
                binding.etEnterNum.setText(binding.ccpPickCountry.selectedCountryName)
        }
    }

    private fun loadAndShowNativeAd() {
        // For premium users the ad card and shimmer are hidden and no ad request is made.
        if (PrefUtils.isPremium(this)) {
            binding.cvNativeAd.visibility = View.GONE
            binding.shimmerNativeLayout.visibility = View.GONE
        } else {
            AdmobSmartNativeAds.loadAdmobNativeAd(
                this,
                resources.getString(R.string.native_ad_main),
                CommonKeys.STREET_SCREEN_BANNER
            ) { nativeAd: NativeAd ->
                Log.d("NativeAd", "loadAndShowNativeAd: Languages")
                // Inflated without a parent so it can be added to the container below; if the load
                // never calls back, the shimmer placeholder stays visible.
                val adView = layoutInflater.inflate(
                    R.layout.smart_native_layout,
                    null
                ) as NativeAdView

                AdmobSmartNativeAds.populateNativeAdView(nativeAd, adView)

                // Clearing the container first keeps a repeated callback from stacking several ad
                // views.
                binding.nativeAdContainer.removeAllViews()
                binding.nativeAdContainer.addView(adView)
                binding.shimmerNativeLayout.stopShimmer()
                binding.shimmerNativeLayout.visibility = View.GONE
            }
        }
    }

    /**
     * super is not called, so leaving depends entirely on showInterstitial finishing the activity.
     */
    override fun onBackPressed() {
        Constants.hideSoftKeyboard(this@StreetCountryListScreen)
        showInterstitial()
    }

    private fun showInterstitial() {
        if (AdMobInterstitial.isAlreadyLoaded) {
            AdMobInterstitial.showInterstitial(this)
            // The close listener is registered after the show call, and both of its callbacks
            // finish the activity.
            InterstitialClosedListenerImplementer.setOnInterstitialClosedMaster(object :
                InterstitialClosedListener {
                override fun onInterstitialClosed() {
                    finish()
                    Log.d("TAG", "onInterstitialClosed: move to next screen")

                }

                override fun onInterstitialFailedToShow() {
                    finish()
                    Log.d("TAG", "onInterstitialFailedToShow: move to next screen")

                }
            })

        } else {
            // With no preloaded ad the activity closes immediately, without waiting for any ad.
            finish()
            Log.d("TAG", "onCreate: move to next screen")

        }
    }


}
