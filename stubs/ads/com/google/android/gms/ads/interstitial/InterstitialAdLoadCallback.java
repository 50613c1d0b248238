// Stands in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served here. This stand-in never fills: every load ends in its failure callback.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
