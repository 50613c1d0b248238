// Stands in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served here. This stand-in never fills: every load ends in its failure callback.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/**
 * A loaded native ad's assets. AdLoader never fills, so no instance is ever handed out.
 */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract String getAdvertiser();

    public abstract void destroy();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
