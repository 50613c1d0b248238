package com.example.sreetview.helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.example.sreetview.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

object SettingUtils {

    private const val TAG = "SettingUtils"
    private const val PLAY_STORE_APP = "https://play.google.com/store/apps/details?id="
    private const val MARKET_APP = "market://details?id="
    private const val MORE_APPS = "https://play.google.com/store/apps/developer?id=Example+Apps"
    private const val PRIVACY_POLICY = "https://example.com/privacy-policy"

    /**
     * Pads [view] by the system bars' insets, so that a screen drawn edge to edge keeps its
     * content clear of the status and navigation bars.
     */
    fun setMargins(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    /**
     * As setMargins(view), but with [top] pixels at the top in place of the status bar's inset:
     * 0 lets the content run up under the status bar.
     */
    fun setMargins(view: View, top: Int) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    /**
     * True when the GPS or the network location provider is on.
     */
    fun Context.isLocationEnabled(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Ads render in a WebView; on a device without a working WebView the ad SDK must not be
     * called. CookieManager throws there.
     */
    fun isWebViewAvailable(context: Context): Boolean {
        return try {
            CookieManager.getInstance()
            true
        } catch (e: Exception) {
            Log.e(TAG, "WebView is not available", e)
            false
        }
    }

    /**
     * Opens this app's store page: the Play Store app, or the web page when that is missing.
     */
    fun rateApp(context: Context) {
        openStorePage(context, context.packageName)
    }

    private fun openStorePage(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_APP + packageName)))
        } catch (e: ActivityNotFoundException) {
            openUrl(context, PLAY_STORE_APP + packageName)
        }
    }

    private fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No app found to open this link", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens a mail app on a new message to [email]; [cc] and [bcc] are added when given.
     */
    fun sendEmail(
        context: Context,
        email: String,
        subject: String,
        body: String,
        cc: String?,
        bcc: String?
    ) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        if (cc != null) intent.putExtra(Intent.EXTRA_CC, arrayOf(cc))
        if (bcc != null) intent.putExtra(Intent.EXTRA_BCC, arrayOf(bcc))
        context.startActivity(Intent.createChooser(intent, "Send email"))
    }

    fun shareApp(context: Context) {
        shareText(
            context,
            context.getString(R.string.app_name) + "\n" + PLAY_STORE_APP + context.packageName
        )
    }

    fun moreApp(context: Context) {
        openUrl(context, MORE_APPS)
    }

    fun goToPrivacyPolicy(context: Context) {
        openUrl(context, PRIVACY_POLICY)
    }

    fun shareAddress(address: String, context: Context) {
        shareText(context, address)
    }

    fun copyAddress(address: String, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("address", address))
        Toast.makeText(context, "Address copied", Toast.LENGTH_SHORT).show()
    }

    /**
     * Shares my invitation code with the link to install the app.
     */
    fun shareCode(code: String, context: Context) {
        shareText(
            context,
            "Join my circle on " + context.getString(R.string.app_name) +
                    " with the invitation code: " + code + "\n" + PLAY_STORE_APP + context.packageName
        )
    }

    private fun shareText(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, "Share via"))
    }

    /**
     * A banner collapsible from the bottom, into [bannerAdLunch]; the shimmer runs while it
     * loads. With no ad (premium, the placement off, no WebView, or no fill) the shimmer stops and
     * [bannerContainer] goes.
     */
    fun loadCollapsibleBanner(
        context: Context,
        activity: Activity,
        bannerContainer: LinearLayout,
        bannerAdLunch: FrameLayout,
        shimmerLayout: ShimmerFrameLayout,
        adUnitId: String,
        enabled: Boolean
    ) {
        loadBanner(context, activity, bannerContainer, bannerAdLunch, shimmerLayout, adUnitId, enabled, "bottom")
    }

    /**
     * As loadCollapsibleBanner, for a banner at the top of the screen that collapses upwards.
     */
    fun loadTopCollapsibleBanner(
        context: Context,
        activity: Activity,
        bannerContainer: LinearLayout,
        bannerAdLunch: FrameLayout,
        shimmerLayout: ShimmerFrameLayout,
        adUnitId: String,
        enabled: Boolean
    ) {
        loadBanner(context, activity, bannerContainer, bannerAdLunch, shimmerLayout, adUnitId, enabled, "top")
    }

    private fun loadBanner(
        context: Context,
        activity: Activity,
        bannerContainer: LinearLayout,
        bannerAdLunch: FrameLayout,
        shimmerLayout: ShimmerFrameLayout,
        adUnitId: String,
        enabled: Boolean,
        collapsible: String
    ) {
        if (PrefUtils.isPremium(context) || !enabled || !isWebViewAvailable(context)) {
            hideBanner(bannerContainer, shimmerLayout)
            return
        }
        bannerContainer.visibility = View.VISIBLE
        shimmerLayout.visibility = View.VISIBLE
        shimmerLayout.startShimmer()

        val adView = AdView(context)
        adView.setAdUnitId(adUnitId)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                if (activity.isFinishing || activity.isDestroyed) return
                shimmerLayout.stopShimmer()
                shimmerLayout.visibility = View.GONE
                bannerAdLunch.removeAllViews()
                bannerAdLunch.addView(adView)
                bannerAdLunch.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, "banner $adUnitId failed to load: ${adError.message}")
                hideBanner(bannerContainer, shimmerLayout)
            }
        })
        val extras = Bundle()
        extras.putString("collapsible", collapsible)
        adView.loadAd(
            AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
        )
    }

    private fun hideBanner(bannerContainer: LinearLayout, shimmerLayout: ShimmerFrameLayout) {
        shimmerLayout.stopShimmer()
        shimmerLayout.visibility = View.GONE
        bannerContainer.visibility = View.GONE
    }
}
