/*
 * Collects a country and a phone number, then opens NumberDetailActivity with the national number
 * and the picker's country details. The picker is tied to the number field before any click, so
 * Locate reads the number from the picker rather than from the EditText. Navigation waits for the
 * callback given to the interstitial request. A medium native ad loads into its own binding, with
 * a shimmer placeholder shown until the ad callback runs.
 */
package com.example.sreetview.screens

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

import com.example.sreetview.R
import com.example.sreetview.ad_helper_Master.interWithLoader.withLoaderJava.InterstitialClass
import com.example.sreetview.ad_helper_Master.nativeAds.NativeAdUtils
import com.example.sreetview.databinding.ActivityEnterNumberBinding
import com.example.sreetview.databinding.NativeAdsMainBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.Constants
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.helpers.showToast

/**
 * The number locator's entry: a country from the picker and a number. Locate opens
 * NumberDetailActivity with the number and the country's name, short name, code and flag.
 */
class EnterNumberActivity : BaseActivity() {

    val binding by lazy { ActivityEnterNumberBinding.inflate(layoutInflater) }
    /**
     * Inflated once and reused: each ad callback puts this same root back into the container.
     */
    private val bindingAd: NativeAdsMainBinding by lazy {
        NativeAdsMainBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)

        // Must run before Locate is used: fullNumber only follows etEnterNum once the field is
        // registered with the picker.
        regCarrier()
        loadNative()

        binding.btnBack.setOnClickListener {
            Constants.hideSoftKeyboard(this)
            finish()
        }

        binding.tvLocateNum.setOnClickListener {
            Constants.hideSoftKeyboard(this)
            // The next screens join the national number, without a trunk prefix, to the code: the
            // picker's full number (code and national number, parsed for its country) less the code.
            val number = binding.ccpPickCountry.fullNumber
                .removePrefix(binding.ccpPickCountry.selectedCountryCode)
            // For example, with code "44" a full number "447700900123" gives "7700900123"; a full
            // number of only "44" leaves nothing, so no screen opens.
            if (number.isEmpty()) {
                showToast(getString(R.string.invalid_number))
                return@setOnClickListener
            }
            // The number is captured now, but the country extras are read inside the callback, so
            // they reflect the picker when the callback runs.
            InterstitialClass.request_interstitial(
                this@EnterNumberActivity,
                this@EnterNumberActivity, getString(R.string.interstitialNumLocator),
                CommonKeys.INTER_LOCATE_INSIDE_BTN
            ) {
                val intent = Intent(this@EnterNumberActivity, NumberDetailActivity::class.java)
                intent.putExtra(CommonKeys.NUMBER, number)
                intent.putExtra(CommonKeys.cNAME, binding.ccpPickCountry.selectedCountryName)
                intent.putExtra(CommonKeys.shNAME, binding.ccpPickCountry.selectedCountryNameCode)
                intent.putExtra(CommonKeys.cCODE, binding.ccpPickCountry.selectedCountryCode)
                intent.putExtra(CommonKeys.FLAG, binding.ccpPickCountry.selectedCountryFlagResourceId)
                startActivity(intent)
            }
        }
    }

    /**
     * The initial country comes from network detection; the picker formats the number field.
     */
    private fun regCarrier() {
        binding.ccpPickCountry.detectNetworkCountry(true)
        binding.ccpPickCountry.registerCarrierNumberEditText(binding.etEnterNum)
    }

    private fun loadNative() {
        // The shimmer is stopped and hidden only in the load callback; if that never runs, the
        // placeholder keeps animating.
        binding.shimmerLayout.startShimmer()
        NativeAdUtils.loadMediumNativeAd(
            binding.cvNativeAd,
            binding.shimmerLayout,
            bindingAd.root, this, 1, 0, CommonKeys.ENTER_NUMBER_SCREEN_NATIVE,
            getString(R.string.native_ad_locator)
        ) { nativeAd ->
            binding.nativeAdContainer.removeAllViews()
            NativeAdUtils.inflateMediumNativeMainAdView(nativeAd, bindingAd)
            // Emptying the container first keeps the shared root from being added while it is
            // still attached, which Android rejects.
            binding.nativeAdContainer.addView(bindingAd.root)
            binding.shimmerLayout.stopShimmer()
            // INVISIBLE keeps the shimmer's space in the layout, unlike GONE.
            binding.shimmerLayout.visibility = View.INVISIBLE
            binding.cvNativeAd.visibility = View.VISIBLE
        }
    }
}
