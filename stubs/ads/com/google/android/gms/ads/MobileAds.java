// Stands in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served here. This stand-in never fills: every load ends in its failure callback.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    /**
     * The real SDK starts its adapters here. This stand-in serves no ads, so there is nothing to
     * start.
     */
    public static void initialize(Context context) {
    }
}
