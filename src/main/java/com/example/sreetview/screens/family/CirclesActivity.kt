/*
 * Shows a screen for picking one of four circles, a pager of subscription offers, an optional
 * native ad, and a back flow that may show an interstitial first. onCreate wires all of it: it
 * loads the native ad unless the COINS_WON preference is set, binds each circle card to write its
 * name and code into the companion before opening FamilyDetailActivity, and fills the pager
 * through setBillingData. While the screen lives, the loaded ad is held in
 * TrialScreen.circleNativeAd, and onDestroy releases it. Both the on-screen back button and system
 * back go through showInterstitial, which finishes the activity once the ad closes, fails to show,
 * or was never loaded.
 */
package com.example.sreetview.screens.family

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.example.sreetview.R
import com.example.sreetview.ad_helper_Master.nativeAds.NativeAdUtils
import com.example.sreetview.ad_helper_Master.preloadedInterstitial.AdMobInterstitial
import com.example.sreetview.ad_helper_Master.preloadedInterstitial.InterstitialClosedListener
import com.example.sreetview.ad_helper_Master.preloadedInterstitial.InterstitialClosedListenerImplementer
import com.example.sreetview.adapters.CircleBillingAdapter
import com.example.sreetview.databinding.ActivityCirclesBinding
import com.example.sreetview.databinding.NativeAdsMainBinding
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.Constants
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.models.BoardingModel
import com.example.sreetview.models.UserData
import com.example.sreetview.screens.TrialScreen

class CirclesActivity : AppCompatActivity() {
    /**
     * Inflated on first access, which happens in onCreate through setContentView, so later uses
     * get the same view tree.
     */
    val binding: ActivityCirclesBinding by lazy {
        ActivityCirclesBinding.inflate(layoutInflater)
    }
    /**
     * Kept as one inflated instance so the same ad view is filled by inflateMediumNativeMainAdView
     * and then added to nativeAdContainer.
     */
    private val bindingAd: NativeAdsMainBinding by lazy {
        NativeAdsMainBinding.inflate(layoutInflater)
    }
    /**
     * Null until setBillingData builds it, and it is rebuilt from scratch on each call.
     */
    private var dataList: ArrayList<BoardingModel>? = null

    /**
     * These values live for the whole process, not this instance. No Intent extras are passed to
     * FamilyDetailActivity, so the companion is the only place this screen leaves the chosen
     * circle.
     */
    companion object {
        var memberSelectedData: UserData? = null
        var userData: UserData? = null
        /**
         * Defaults to Family with code "01" until a card click overwrites both.
         */
        var circle: String = "Family"
        var circleCode: String = "01"
        var inviteOption: String = "Accept"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        setContentView(binding.root)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        SettingUtils.setMargins(binding.main)
        // A true COINS_WON flag hides both the shimmer and the ad container, so no ad is requested
        // at all.
        if (!PrefUtils.getBoolean(this@CirclesActivity, CommonKeys.COINS_WON)) {
            loadNative()
        } else {
            Constants.gone(binding.shimmerNativeLayout)
            Constants.gone(binding.nativeAdContainer)
        }
        binding.btnBack.setOnClickListener {
            showInterstitial()
        }

        // Each card sets name and code before starting the activity, so both are in place before
        // the next screen is created. For example, tapping College leaves "College" and "03".
        binding.cvFamily.setOnClickListener {
            circle = "Family"
            circleCode = "01"
            startActivity(Intent(this, FamilyDetailActivity::class.java))
        }
        binding.cvFriends.setOnClickListener {
            circle = "Friends"
            circleCode = "02"
            startActivity(Intent(this, FamilyDetailActivity::class.java))

        }
        binding.cvCollege.setOnClickListener {
            circle = "College"
            circleCode = "03"
            startActivity(Intent(this, FamilyDetailActivity::class.java))

        }
        binding.cvSocial.setOnClickListener {
            circle = "Social"
            circleCode = "04"
            startActivity(Intent(this, FamilyDetailActivity::class.java))
        }
        setBillingData()
    }

    private fun loadNative() {
        // A request is made only when no ad is already held. If one is held, this method attaches
        // nothing.
        if (TrialScreen.circleNativeAd == null) {
            binding.shimmerNativeLayout.startShimmer()
            NativeAdUtils.loadMediumNativeAd(
                binding.cvNativeAd,
                binding.shimmerNativeLayout,
                bindingAd.root, this, 1, 0, CommonKeys.CIRCLE_SCREEN_NATIVE,
                getString(R.string.native_ad_circle)
            ) { nativeAd ->
                // A load that ends after this screen is gone is not kept for the next visit.
                if (isDestroyed) return@loadMediumNativeAd nativeAd.destroy()
                // Stored before inflation so onDestroy can release it even if the view steps below
                // throw.
                TrialScreen.circleNativeAd = nativeAd
                bindingAd.root.let { nativeAdView ->
                    binding.nativeAdContainer.let { frameLayout ->
                        NativeAdUtils.inflateMediumNativeMainAdView(nativeAd, bindingAd)

                        // If any view call throws, the exception is only printed, and the shimmer
                        // may be left running with the ad card hidden.
                        try {
                            frameLayout.removeAllViews()
                            frameLayout.addView(nativeAdView)
                            binding.shimmerNativeLayout.stopShimmer()
                            binding.shimmerNativeLayout.visibility = View.INVISIBLE
                            binding.cvNativeAd.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

    }

    /**
     * The insertion order fixes pager positions 0 to 3, which the dot images in onPageScrolled
     * mirror one for one.
     */
    private fun setBillingData() {
        dataList = ArrayList()
        dataList?.add(
            BoardingModel(
                R.drawable.c1_bill1,
                getString(R.string.get_the_pro),
                PrefUtils.getString(this, "key0") + " / Month"
            )
        )
        dataList?.add(
            BoardingModel(
                R.drawable.ic_bill3,
                getString(R.string.get_the_pro),
                PrefUtils.getString(this, "key2") + " / Month"
            )
        )
        dataList?.add(
            BoardingModel(
                R.drawable.ic_bill2,
                getString(R.string.get_the_pro),
                PrefUtils.getString(this, "key4") + " / Week"
            )
        )
        dataList?.add(
            BoardingModel(
                R.drawable.c1_bill1,
                getString(R.string.get_the_pro),
                PrefUtils.getString(this, "key3") + " / Week"
            )
        )

        // dataList was assigned just above, so the non-null assertion does not throw here.
        val adapter = CircleBillingAdapter(this@CirclesActivity, dataList!!)
        binding.viewpager.adapter = adapter
        binding.viewpager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // This fires many times during a drag, with position being the leftmost visible page.
            // Dragging from page 1 toward 2 keeps dot2 until page 2 becomes leftmost, and any
            // position above 3 leaves the dot image unchanged.
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                // Update the page indicator dots for the current position
                if (position == 0) {
                    try {
                        Glide.with(this@CirclesActivity).load(R.drawable.dot1).into(binding.ivDot)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (position == 1) {
                    try {
                        Glide.with(this@CirclesActivity).load(R.drawable.dot2).into(binding.ivDot)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                } else if (position == 2) {
                    try {
                        Glide.with(this@CirclesActivity).load(R.drawable.dot3).into(binding.ivDot)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (position == 3) {
                    try {
                        Glide.with(this@CirclesActivity).load(R.drawable.dot4).into(binding.ivDot)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * The close listener is registered right after the show call, and both callbacks finish the
     * activity, so the screen closes whether the ad is dismissed or fails to show.
     */
    private fun showInterstitial() {

        if (AdMobInterstitial.isAlreadyLoaded) {

            AdMobInterstitial.showInterstitial(this)

            InterstitialClosedListenerImplementer.setOnInterstitialClosedMaster(object :
                InterstitialClosedListener {
                override fun onInterstitialClosed() {
                    finish()
                    Log.d("TAG", "onInterstitialClosed: move to next screen")
                }

                override fun onInterstitialFailedToShow() {
                    finish()
                    Log.d("TAG", "onInterstitialFailedToShow: move to next screen")
                }
            })


        } else {

            // Without a loaded interstitial the activity closes at once, with no ad step.
            finish()
            Log.d("TAG", "onCreate: move to next screen")

        }
    }

    /**
     * System back takes the same path as the back button, so it can also show the interstitial
     * before the screen closes.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        showInterstitial()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys and drops the shared ad so a later visit does not reuse an ad tied to this
        // destroyed activity.
        TrialScreen.circleNativeAd?.destroy()
        TrialScreen.circleNativeAd = null
    }
}
