/*
 * Reports how a shown interstitial ended: closed, or failed to show.
 */
package com.example.sreetview.ad_helper_Master.preloadedInterstitial

interface InterstitialClosedListener {
    fun onInterstitialClosed()
    fun onInterstitialFailedToShow()
}
