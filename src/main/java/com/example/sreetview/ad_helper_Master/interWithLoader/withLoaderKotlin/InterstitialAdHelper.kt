package com.example.sreetview.ad_helper_Master.interWithLoader.withLoaderKotlin

import android.content.Context
import com.google.android.gms.ads.MobileAds

object InterstitialAdHelper {

    /**
     * Starts the Mobile Ads SDK before an interstitial is requested.
     */
    fun init(context: Context) {
        MobileAds.initialize(context)
    }
}
