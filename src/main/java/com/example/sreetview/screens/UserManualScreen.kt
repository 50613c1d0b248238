/*
 * Runs a five-page onboarding walkthrough in a ViewPager and then sends the user to the next
 * screen. onCreate builds the page list, wires the Skip button and the page listener, and loads a
 * native ad only while the first-come preference is set. Skip moves forward one page at a time,
 * sometimes after a one-time swipe interstitial. On the last page it calls showInterstitial(true),
 * and every ad outcome there ends in goNext or the premium dialog. goNext chooses among the
 * subscription, trial and main screens only when TrialScreen's isSplash flag is set; otherwise it
 * falls back to the superclass back handling.
 */
package com.example.sreetview.screens

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RatingBar
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.viewpager.widget.ViewPager
import com.example.sreetview.R
import com.example.sreetview.ad_helper_Master.interWithLoader.withLoaderJava.InterstitialClass
import com.example.sreetview.ad_helper_Master.nativeAds.NativeAdUtils
import com.example.sreetview.ad_helper_Master.preloadedInterstitial.AdMobInterstitial
import com.example.sreetview.ad_helper_Master.preloadedInterstitial.InterstitialClosedListener
import com.example.sreetview.ad_helper_Master.preloadedInterstitial.InterstitialClosedListenerImplementer
import com.example.sreetview.adapters.BoardingScreenAdapter
import com.example.sreetview.databinding.ActivityGuideBinding
import com.example.sreetview.databinding.NativeAdsBlackBinding
import com.example.sreetview.databinding.PremiumDialogNewBinding
import com.example.sreetview.databinding.RateDialogBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.CommonKeys.BOARDING_SCREEN_NATIVE
import com.example.sreetview.helpers.CommonKeys.INTER_BOARDING_FINISH_BTN
import com.example.sreetview.helpers.CommonKeys.INTER_BOARDING_FINISH_ID
import com.example.sreetview.helpers.CommonKeys.INTER_BOARDING_SWIPE
import com.example.sreetview.helpers.CommonKeys.INTER_BOARDING_SWIPE_ID
import com.example.sreetview.helpers.CommonKeys.IS_FIRST_COME_
import com.example.sreetview.helpers.CommonKeys.SHOW_SUBSCRIPTION_SCREEN_FIRST_TIME
import com.example.sreetview.helpers.CommonKeys.TRIAL_SCREEN
import com.example.sreetview.helpers.CommonKeys.TRIAL_SCREEN_AT_GO_BASIC
import com.example.sreetview.helpers.CommonKeys.isComeFromBoarding
import com.example.sreetview.helpers.Constants.invisible
import com.example.sreetview.helpers.Constants.visible
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.models.BoardingModel
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class UserManualScreen : BaseActivity() {
    val binding: ActivityGuideBinding by lazy { ActivityGuideBinding.inflate(layoutInflater) }
    /**
     * Becomes true only inside the swipe interstitial's callback. From then on, Skip advances
     * pages without requesting that ad again for the life of this activity instance.
     */
    var isShuffleInterShown = false
    /**
     * Inflated once in onCreate before loadNative runs. The same view is reused as the native ad
     * that loadNative places into nativeAdContainer.
     */
    private lateinit var bindingAd: NativeAdsBlackBinding


    // Back navigation is disabled on this screen.
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
    }

    /**
     * Filled in onCreate before the adapter and listener are attached. The page listener indexes
     * it by page position, so its size must match the adapter's page count.
     */
    private var imageList: ArrayList<BoardingModel>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(navigationBarStyle =SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        bindingAd= NativeAdsBlackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main, 0)
        requestedOrientation=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // When the first-come preference is false, no ad is requested. The ad card and shimmer use
        // INVISIBLE rather than GONE, so they keep their layout space.
        if (PrefUtils.getFirstComeBoolean(this,IS_FIRST_COME_)) loadNative() else {
            binding.cvNativeAd.visibility = View.INVISIBLE
            binding.shimmerLayout.visibility = View.INVISIBLE
        }
        // The order of these adds sets the page order. Index 4 is the last page that Skip checks
        // for, and index 3 is the page that opens the rate dialog.
        imageList = ArrayList()
        imageList!!.add(BoardingModel(R.drawable.locator, getString(R.string.number_locator), getString(R.string.num_desc)))
        imageList!!.add(BoardingModel(R.drawable.family_locator_, getString(R.string.family_tracker), getString(R.string.stay_connected_with_your_loved_ones)))
        imageList!!.add(BoardingModel(R.drawable.street_view_, getString(R.string.live_street_view), getString(R.string.street_desc)))
        imageList!!.add(BoardingModel(R.drawable.loc_cu, getString(R.string.distance_finder_), getString(R.string.distance_finder_desc)))
        imageList!!.add(BoardingModel(R.drawable.navigate_manual, getString(R.string.gps_navigation_), getString(R.string.voice_desc)))
        val adapter = BoardingScreenAdapter(this, imageList!!)
        binding.viewpager.adapter = adapter
        binding.tvSkip.setOnClickListener {
            // Page 4 is the last of the five pages. Skip is hidden so it can't be tapped again
            // while the ad path runs, and showInterstitial makes it visible again on several of
            // its paths.
            if (binding.viewpager.currentItem == 4) {
                binding.tvSkip.invisible()
                showInterstitial(true)
            } else {
                // From page 0, Skip always advances directly. From pages 1 to 3, it requests the
                // swipe interstitial only when the first-come preference is true and that ad
                // hasn't already been shown.
                if (binding.viewpager.currentItem!=0){
                    if (PrefUtils.getFirstComeBoolean(this,IS_FIRST_COME_)&&!isShuffleInterShown){
                        InterstitialClass.request_interstitial(
                            this,
                            this@UserManualScreen,
                            INTER_BOARDING_SWIPE_ID,
                            INTER_BOARDING_SWIPE
                        ) {
                            // The page advance happens inside the callback, so the pager moves
                            // only when request_interstitial invokes it.
                            isShuffleInterShown=true
                            binding.viewpager.currentItem = binding.viewpager.currentItem + 1
                        }
                    }else{
                        binding.viewpager.currentItem = binding.viewpager.currentItem + 1
                    }

                }else{
                    binding.viewpager.currentItem = binding.viewpager.currentItem + 1
                }

            }


        }
        binding.viewpager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                binding.tvTitle.text = imageList!![position].title
                binding.tvDesc.text = imageList!![position].desc
                // Fires each time page 3 becomes selected, whether by swipe or by Skip, and only
                // while the first-come preference is true.
                if (position == 3&&PrefUtils.getFirstComeBoolean(this@UserManualScreen,IS_FIRST_COME_)) showRateDialog()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * The dialog can't be cancelled by back or an outside touch, so only the cancel or save
     * buttons close it. Save compares the rating with 3: a 3.0 rating opens the feedback email,
     * while 4.0 starts the in-app review.
     */
    private fun showRateDialog() {
        val rateBinding = RateDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(rateBinding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        rateBinding.llCancel.setOnClickListener { dialog.dismiss() }

        rateBinding.llSave.setOnClickListener {
            if (rateBinding.ratingBar.rating > 3) {
                // This shared flag is cleared only on the review path, not on the feedback-email
                // path.
                TrialScreen.Companion.canShowOpenAd=false
                dialog.dismiss()
                requestReviewDialog()
            } else {
                dialog.dismiss()
                SettingUtils.sendEmail(
                    this,
                    "feedback@mail.example",
                    "Number Locator Feedback",
                    "",
                    null,
                    null
                )
            }
        }

        // Uses the same greater-than-3 threshold as the save handler, so the button label always
        // names the action that save will take.
        rateBinding.ratingBar.setOnRatingBarChangeListener { ratingBar: RatingBar?, rating: Float, fromUser: Boolean ->
            if (rating > 3) {
                rateBinding.tvRate.text = getString(R.string.rate_us)
            } else {
                rateBinding.tvRate.text = getString(R.string.feedback)
            }
        }
        dialog.show()
    }

    private lateinit var manager: ReviewManager
    /**
     * Uses the Play In-App Review API in two steps. requestReviewFlow fetches a ReviewInfo
     * asynchronously, and only on success is launchReview called. If the request fails, nothing
     * further happens. The manager is kept in a field because launchReview reuses it, and it is
     * always set here before that listener can run.
     */
    private fun requestReviewDialog() {
        manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                launchReview(reviewInfo)
            }
        }
    }

    /**
     * If reviewInfo is null, no flow is launched and the listener step does nothing.
     */
    private fun launchReview(reviewInfo: ReviewInfo?) {
        var flow: Task<Void>? = null
        reviewInfo?.let {
            flow = manager.launchReviewFlow(this, it)

        }
        flow?.addOnCompleteListener { task -> }
    }

    private fun loadNative() {
        // The shimmer runs as a placeholder until the ad callback stops it and swaps in the ad
        // card.
        binding.shimmerLayout.startShimmer()
        NativeAdUtils.loadMediumNativeAd(binding.cvNativeAd,binding.shimmerLayout,bindingAd.root,
            this,1,0, BOARDING_SCREEN_NATIVE, getString(R.string.native_ad_boarding)
        ) { nativeAd ->
            NativeAdUtils.inflateMediumNativeAdView(nativeAd!!,bindingAd)
            try {
                // A view can have only one parent. Clearing the container first removes any
                // earlier copy of bindingAd.root before it is added again.
                binding.nativeAdContainer.removeAllViews()
                binding.nativeAdContainer.addView(bindingAd.root)
                binding.shimmerLayout.stopShimmer()
                binding.shimmerLayout.visibility = View.INVISIBLE
                binding.cvNativeAd.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Premium users skip the dialog and go straight to goNext. Subscribe opens
     * SubscriptionActivity with the isComeFromBoarding() extra set to true and finishes this
     * screen, without going through goNext. Close and Go Basic both dismiss the dialog and call
     * goNext.
     */
    private fun showPremiumDialog() {
        val premiumBinding = PremiumDialogNewBinding.inflate(
            layoutInflater
        )
        val premiumDialog = Dialog(this)
        premiumDialog.setContentView(premiumBinding.root)
        premiumDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        premiumDialog.setCanceledOnTouchOutside(false)
        premiumDialog.setCancelable(false)
        premiumBinding.cvSubscribe.setOnClickListener { v: View? ->
            val intent = Intent(this, SubscriptionActivity::class.java)
            intent.putExtra(isComeFromBoarding(), true)
            startActivity(intent)
            premiumDialog.dismiss()
            finish()
        }
        premiumBinding.ivClose.setOnClickListener { view: View? ->
            premiumDialog.dismiss()
            goNext()
        }
        premiumBinding.tvGoBasic.setOnClickListener { v: View? ->
            premiumDialog.dismiss()
            goNext()
        }
        if (PrefUtils.isPremium(this)) {
            goNext()
        } else {
            premiumDialog.show()
        }
    }

    /**
     * When goOut is true, this leaves onboarding; when it is false, it advances one page. If a
     * preloaded interstitial is ready, it is shown and the registered listener decides what comes
     * next. Otherwise, the finish-button flag decides between requesting a loader interstitial and
     * showing the premium dialog.
     */
    private fun showInterstitial(goOut: Boolean) {
        if (AdMobInterstitial.isAlreadyLoaded) {
            AdMobInterstitial.showInterstitial(this)
            // The listener is set on the shared implementer. Its closed and failed callbacks each
            // restore navigation in their own way.
            InterstitialClosedListenerImplementer.setOnInterstitialClosedMaster(object : InterstitialClosedListener {
                override fun onInterstitialClosed() {
                    binding.tvSkip.visible()
                    if (goOut) {
                        goNext()
                    } else {
                        binding.viewpager.currentItem = binding.viewpager.currentItem + 1
                    }
                    Log.d("TAG", "onInterstitialClosed: move to next screen")
                }

                override fun onInterstitialFailedToShow() {
                    if (goOut) {
                        // This differs from the not-loaded branch below. After a failed show, the
                        // loader interstitial is requested only when the finish-button flag is on
                        // and the swipe flag is off; any other combination goes to the premium
                        // dialog.
                        if(INTER_BOARDING_FINISH_BTN&&!INTER_BOARDING_SWIPE) {
                            InterstitialClass.request_interstitial(
                                this@UserManualScreen,
                                this@UserManualScreen,
                                INTER_BOARDING_FINISH_ID,
                                INTER_BOARDING_FINISH_BTN
                            ) {
                                goNext()
                            }
                        }else {
                            binding.tvSkip.visible()
                            showPremiumDialog()
                        }
                    } else {
                        binding.viewpager.currentItem = binding.viewpager.currentItem + 1
                    }
                    Log.d("TAG", "onInterstitialFailedToShow: move to next screen")
                }
            })
        } else {
            if (goOut) {
                // Here only the finish-button flag is checked. When it is true, the premium dialog
                // is skipped and the callback goes straight to goNext.
                if (INTER_BOARDING_FINISH_BTN) {
                    InterstitialClass.request_interstitial(
                        this@UserManualScreen,
                        this@UserManualScreen,
                        INTER_BOARDING_FINISH_ID,
                        INTER_BOARDING_FINISH_BTN
                    ) {
                        goNext()
                    }
                }else{
                    binding.tvSkip.visible()
                    showPremiumDialog()
                }
            } else {
                binding.viewpager.currentItem = binding.viewpager.currentItem + 1
            }
            Log.d("TAG", "onCreate: move to next screen")
        }
    }

    /**
     * The destination is chosen in priority order. The subscription screen comes first if
     * SHOW_SUBSCRIPTION_SCREEN_FIRST_TIME is set. The trial screen comes next if TRIAL_SCREEN is
     * false and TRIAL_SCREEN_AT_GO_BASIC is true. Otherwise the main screen opens.
     */
    private fun goNext() {
        if (TrialScreen.Companion.isSplash){
            if (SHOW_SUBSCRIPTION_SCREEN_FIRST_TIME) startActivity(Intent(this@UserManualScreen,SubscriptionActivity::class.java))
            else if (!TRIAL_SCREEN&&TRIAL_SCREEN_AT_GO_BASIC) startActivity(Intent(this@UserManualScreen,TrialScreen::class.java))
            else {
                startActivity(Intent(this@UserManualScreen, NewMainActivity::class.java))
            }
            // Finishing removes onboarding from the back stack, so back from the next screen
            // doesn't return here.
            finish()
        }else{
            // This calls the superclass back handling directly, which skips this class's empty
            // onBackPressed override.
            super.onBackPressed()
        }
    }
}
