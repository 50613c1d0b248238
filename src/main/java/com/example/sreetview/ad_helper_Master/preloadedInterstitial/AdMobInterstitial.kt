package com.example.sreetview.ad_helper_Master.preloadedInterstitial

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * The interstitial held ready ahead of time. Its outcome goes to InterstitialClosedListenerImplementer,
 * whose listener the screen sets right after showInterstitial.
 */
object AdMobInterstitial {

    private var interstitialAd: InterstitialAd? = null

    /** True while an interstitial is held ready to show. */
    val isAlreadyLoaded: Boolean
        get() = interstitialAd != null

    /**
     * Shows the held interstitial; it is used up. The screens call this only while
     * isAlreadyLoaded.
     */
    fun showInterstitial(activity: Activity) {
        val ad = interstitialAd ?: return
        interstitialAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                InterstitialClosedListenerImplementer.onInterstitialClosed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                InterstitialClosedListenerImplementer.onInterstitialFailedToShow()
            }
        })
        ad.show(activity)
    }
}
