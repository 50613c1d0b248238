package com.example.sreetview.ad_helper_Master.nativeAds

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.example.sreetview.databinding.NativeAdLangBinding
import com.example.sreetview.databinding.NativeAdsBlackBinding
import com.example.sreetview.databinding.NativeAdsMainBinding
import com.example.sreetview.helpers.AdmobSmartNativeAds
import com.example.sreetview.helpers.PrefUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Native ads in the app's templates (native_ads_main, native_ads_black, native_ad_lang).
 *
 * A load names its placement by [logTag]: the placement's ad unit id, which also tags its log
 * lines. Each placement counts its requests; the n-th request (from 0) goes out only when
 * n % remFactor == remainder, so 1 and 0 ask every time. Premium users, a placement that is off
 * (preferenceKey false), a skipped request and a failed load get no ad: the shimmer stops and
 * goes, the ad card goes, and the template comes out of its container.
 */
object NativeAdUtils {

    private val requestCounts = HashMap<String, Int>()

    fun loadMediumNativeAd(
        nativeAdView: View,
        shimmerStart: ShimmerFrameLayout,
        templateBinding: View,
        context: Context,
        remFactor: Int,
        remainder: Int,
        preferenceKey: Boolean,
        logTag: String,
        onAdLoaded: (NativeAd) -> Unit
    ) {
        load(context, remFactor, remainder, preferenceKey, logTag, onAdLoaded) {
            hideAd(nativeAdView, shimmerStart, templateBinding)
        }
    }

    /**
     * As loadMediumNativeAd, on the language list: without an ad, [recyclerView] is laid out again
     * over the space that the ad card leaves.
     */
    fun loadLanguageNativeAd(
        nativeAdView: View,
        shimmerStart: ShimmerFrameLayout,
        templateBinding: View,
        recyclerView: View,
        context: Context,
        remFactor: Int,
        remainder: Int,
        preferenceKey: Boolean,
        logTag: String,
        onAdLoaded: (NativeAd) -> Unit
    ) {
        load(context, remFactor, remainder, preferenceKey, logTag, onAdLoaded) {
            hideAd(nativeAdView, shimmerStart, templateBinding)
            recyclerView.requestLayout()
        }
    }

    fun inflateMediumNativeMainAdView(nativeAd: NativeAd, binding: NativeAdsMainBinding) {
        AdmobSmartNativeAds.populateNativeAdView(nativeAd, binding.root)
    }

    fun inflateMediumNativeAdView(nativeAd: NativeAd, binding: NativeAdsBlackBinding) {
        AdmobSmartNativeAds.populateNativeAdView(nativeAd, binding.root)
    }

    fun inflateLargeNativeAdViewLang(nativeAd: NativeAd, binding: NativeAdLangBinding) {
        AdmobSmartNativeAds.populateNativeAdView(nativeAd, binding.root)
    }

    private fun load(
        context: Context,
        remFactor: Int,
        remainder: Int,
        preferenceKey: Boolean,
        logTag: String,
        onAdLoaded: (NativeAd) -> Unit,
        onNoAd: () -> Unit
    ) {
        val count = requestCounts[logTag] ?: 0
        requestCounts[logTag] = count + 1
        if (PrefUtils.isPremium(context) || !preferenceKey || count % remFactor != remainder) {
            onNoAd()
            return
        }
        AdmobSmartNativeAds.request(context, logTag, onAdLoaded, onNoAd)
    }

    private fun hideAd(nativeAdView: View, shimmer: ShimmerFrameLayout, template: View) {
        shimmer.stopShimmer()
        shimmer.visibility = View.GONE
        nativeAdView.visibility = View.GONE
        // An ad that an earlier load put up comes down.
        (template.parent as? ViewGroup)?.removeView(template)
    }
}
