package com.example.sreetview.helpers

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.sreetview.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

object AdmobSmartNativeAds {

    private const val TAG = "AdmobSmartNativeAds"

    /**
     * Loads one native ad of [adUnitId] and hands it to [onAdLoaded]. With the placement off
     * ([enabled] false) or no ad to serve, the screen's native ad shimmer (shimmerNativeLayout)
     * stops and goes, and its ad card (cvNativeAd) goes.
     */
    fun loadAdmobNativeAd(
        context: Context,
        adUnitId: String,
        enabled: Boolean,
        onAdLoaded: (NativeAd) -> Unit
    ) {
        if (!enabled) {
            hideAdViews(context)
            return
        }
        request(context, adUnitId, onAdLoaded) { hideAdViews(context) }
    }

    /**
     * Asks for one native ad of [adUnitId]: [onAdLoaded] gets it, or [onNoAd] runs when there is
     * none (a device without WebView, or no fill). NativeAdUtils loads through this too.
     */
    internal fun request(
        context: Context,
        adUnitId: String,
        onAdLoaded: (NativeAd) -> Unit,
        onNoAd: () -> Unit
    ) {
        if (!SettingUtils.isWebViewAvailable(context)) {
            onNoAd()
            return
        }
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { nativeAd -> onAdLoaded(nativeAd) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, "native $adUnitId failed to load: ${adError.message}")
                    onNoAd()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun hideAdViews(context: Context) {
        val activity = context as? Activity ?: return
        activity.findViewById<ShimmerFrameLayout>(R.id.shimmerNativeLayout)?.let {
            it.stopShimmer()
            it.visibility = View.GONE
        }
        activity.findViewById<View>(R.id.cvNativeAd)?.visibility = View.GONE
    }

    /**
     * Fills [adView]'s asset views (ad_headline, ad_body, ad_call_to_action, ad_app_icon,
     * ad_advertiser; an asset the ad lacks hides its view) and binds the ad to it.
     */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        setText(adView.headlineView, nativeAd.headline)
        setText(adView.bodyView, nativeAd.body)
        setText(adView.callToActionView, nativeAd.callToAction)
        setText(adView.advertiserView, nativeAd.advertiser)
        (adView.iconView as? ImageView)?.let { iconView ->
            val icon = nativeAd.icon
            if (icon == null) {
                iconView.visibility = View.GONE
            } else {
                iconView.setImageDrawable(icon.drawable)
                iconView.visibility = View.VISIBLE
            }
        }
        adView.setNativeAd(nativeAd)
    }

    private fun setText(view: View?, text: String?) {
        if (view !is TextView) return
        if (text == null) {
            view.visibility = View.INVISIBLE
        } else {
            view.text = text
            view.visibility = View.VISIBLE
        }
    }
}
