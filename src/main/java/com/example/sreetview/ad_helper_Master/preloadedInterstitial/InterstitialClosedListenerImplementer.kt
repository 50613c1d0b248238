package com.example.sreetview.ad_helper_Master.preloadedInterstitial

/**
 * Hands AdMobInterstitial's outcome on to the listener that the showing screen set last.
 */
object InterstitialClosedListenerImplementer : InterstitialClosedListener {

    private var master: InterstitialClosedListener? = null

    fun setOnInterstitialClosedMaster(listener: InterstitialClosedListener) {
        master = listener
    }

    override fun onInterstitialClosed() {
        master?.onInterstitialClosed()
    }

    override fun onInterstitialFailedToShow() {
        master?.onInterstitialFailedToShow()
    }
}
