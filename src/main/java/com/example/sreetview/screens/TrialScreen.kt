/*
 * Shows a single-plan trial offer whose plan depends on CommonKeys.TRIAL_MONTHLY: code 0 with the
 * key0 monthly price, or code 4 with the key4 weekly price. The subscribe button passes that code
 * to Billing. When key0 holds the text "null", the Billing and PurchaseLifeTime clients are
 * constructed here, and onResume verifies purchases with both. The close button appears after 2.5
 * seconds, and both it and back go through nextActivity. The companion object holds process-wide
 * flags and a cached native ad, and SubscriptionNewActivity reads isSplash.
 */
package com.example.sreetview.screens

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import com.example.sreetview.R
import com.example.sreetview.databinding.ActivityLaunchScreenBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.Constants
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.helpers.showToast
import com.example.sreetview.subscriptionAndBilling.Billing
import com.example.sreetview.subscriptionAndBilling.PurchaseLifeTime
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrialScreen : BaseActivity() {
    lateinit var binding: ActivityLaunchScreenBinding
    /**
     * Overwritten in onCreate with either 0 or 4 before any tap can use it.
     */
    private var subscriptionPlan = 0

    override fun onCreate(savedInstanceState: android.os.Bundle?) {


        super.onCreate(savedInstanceState)
        binding = ActivityLaunchScreenBinding.inflate(layoutInflater)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
            ),
            navigationBarStyle = SystemBarStyle.auto(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
            ), )
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)
        Constants.hideSystemBars(window)

        // The label is the stored price plus a fixed suffix. For example, key0 "1.99 USD" gives
        // "1.99 USD/month " followed by the after_trial string.
        if (CommonKeys.TRIAL_MONTHLY)
        {
            subscriptionPlan = 0
            binding.tvMonthlyProAmount.setText(PrefUtils.getString(this, "key0")+"/month "+getString(R.string.after_trial))
        }
        else
        {
            subscriptionPlan = 4
            binding.tvMonthlyProAmount.setText(PrefUtils.getString(this, "key4")+"/week "+getString(R.string.after_trial))
        }

        binding.cvSubscribe.setOnClickListener {
            // Only codes below 5 start a purchase, and both codes set above (0 and 4) qualify.
            if (subscriptionPlan < 5) {
                Billing.launchPurchaseFlow(subscriptionPlan, this)
            } else {
                showToast(
                    this,
                    getString(R.string.select_a_subscription_desc)
                )
            }
        }
        binding.tvCancelSubscription.setOnClickListener {
            val url = "https://play.google.com/store/account/subscriptions"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                startActivity(intent)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Uses the main dispatcher, so changing the view after the 2500 ms delay runs on the UI
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            delay(2500)
            binding.ivClose.visibility = View.VISIBLE

        }
        binding.ivClose.setOnClickListener {
            nextActivity()
        }

        // Prices not loaded yet: initialise the billing clients
        if (PrefUtils.getString(this@TrialScreen, "key0") == "null") {
            // Any exception while constructing the clients is logged instead of ending onCreate.
            try {
                Billing(this@TrialScreen)
                PurchaseLifeTime(this@TrialScreen)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Back doesn't simply close the screen; it follows the same routing as the close button.
     */
    override fun onBackPressed() {
        nextActivity()
    }


    private fun nextActivity() {
        // On first launch this goes to NewMainActivity when TRIAL_SCREEN is false and
        // TRIAL_SCREEN_AT_GO_BASIC is true, and to the user manual otherwise. After the first
        // launch, premium and non-premium users both go to NewMainActivity.
        val intent = if (PrefUtils.getFirstComeBoolean(this, CommonKeys.IS_FIRST_COME_)) {

            if(!CommonKeys.TRIAL_SCREEN && CommonKeys.TRIAL_SCREEN_AT_GO_BASIC) {
                Intent(this@TrialScreen, NewMainActivity::class.java)
            }else {
                Intent(this@TrialScreen, UserManualScreen::class.java)
            }
        }
        else if (PrefUtils.isPremium(this))  Intent(this@TrialScreen, NewMainActivity::class.java)
        else Intent(this@TrialScreen, NewMainActivity::class.java)
        startActivity(intent)
        // Finishing keeps the trial screen off the back stack, so back from the next screen
        // doesn't return here.
        finish()
    }


    override fun onResume() {
        super.onResume()
        Billing.verifySubPurchase(this)
        PurchaseLifeTime.verifySubPurchase(this)

    }

    companion object {
        /**
         * Starts as true. SubscriptionNewActivity.goBasic reads it to choose between opening
         * NewMainActivity and finishing.
         */
        var isSplash: Boolean = true
        var isMoved: Boolean = false
        var canShowOpenAd: Boolean = true
        var preLoadedInterAdShown: Boolean = true
        var countLocate: Int = 0
        var circleNativeAd : NativeAd? = null
        @JvmName("isSplashCall") fun isSplash() = isSplash
        @JvmName("setSplashCall") fun setSplash(value: Boolean) { isSplash = value }
        @JvmName("setMovedCall") fun setMoved(value: Boolean) { isMoved = value }
        @JvmName("setCanShowOpenAdCall") fun setCanShowOpenAd(value: Boolean) { canShowOpenAd = value }

    }
}
