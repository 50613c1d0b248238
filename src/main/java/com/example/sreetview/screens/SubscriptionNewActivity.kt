/*
 * Shows a paywall with weekly, monthly and lifetime plans. setupData fills in the prices and
 * preselects monthly. The plan cards set subscriptionPlan and toggle their highlight views, and
 * the subscribe button passes that code to Billing, or to PurchaseLifeTime for -1. The close
 * button appears after 1.5 seconds, and both it and the go-basic text route through goBasic.
 * onResume asks both billing helpers to verify purchases whenever the user returns here, for
 * example from the cancel-subscription page.
 */
package com.example.sreetview.screens

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import com.example.sreetview.databinding.ActivitySubscriptionUpdatedBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.Constants
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.subscriptionAndBilling.Billing
import com.example.sreetview.subscriptionAndBilling.PurchaseLifeTime

class SubscriptionNewActivity : BaseActivity() {
    val binding by lazy {
        ActivitySubscriptionUpdatedBinding.inflate(layoutInflater)
    }
    /**
     * Plan code handed to the billing helpers: 0 is monthly (the default, matching setupData's
     * highlight), 1 is weekly and -1 is lifetime.
     */
    private var subscriptionPlan = 0

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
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
        setupData()
        // Hidden at first and shown 1500 ms later on the main thread's looper, so the close button
        // can't be tapped right away.
        binding.ivClose.visibility = View.INVISIBLE
        Handler().postDelayed({
            binding.ivClose.visibility = View.VISIBLE
        }, 1500)
        binding.ivClose.setOnClickListener {
          goBasic()
        }

        binding.clWeekly.setOnClickListener {
            selectPlanWeekly()
        }
        binding.clMonthly.setOnClickListener {
            selectPlanMonthly()
        }
        binding.clLifetime.setOnClickListener {
            selectPlanLifetime()
        }

        binding.tvCancelSubscription.setOnClickListener {
            // The catch covers a device with no app able to open the link, so the tap is only
            // logged.
            val url = "https://play.google.com/store/account/subscriptions"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                startActivity(intent)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        binding.cvSubscribe.setOnClickListener {
            // Every code the selectors set is below 3. A code of -1 goes to the one-time lifetime
            // flow and returns, and 0 or 1 goes to Billing as the plan index.
            if (subscriptionPlan < 3) {
                if (subscriptionPlan == -1) {
                    PurchaseLifeTime.launchPurchaseFlow(this)
                    return@setOnClickListener
                } else
                    Billing.launchPurchaseFlow(subscriptionPlan, this)
            } else {
                Toast.makeText(this, "Please select a plan first", Toast.LENGTH_SHORT).show()
            }
        }
        binding.tvGoBasic.setOnClickListener {
           goBasic()
        }

    }

    private fun goBasic(){
        // On first launch the user manual opens and this screen finishes. Otherwise, if
        // TrialScreen.isSplash is set, NewMainActivity opens with this screen left underneath. If
        // not, this screen just finishes back to its caller.
        if (PrefUtils.getFirstComeBoolean(this, CommonKeys.IS_FIRST_COME_))
        {
            startActivity(Intent(this, UserManualScreen::class.java))
            finish()
        }
        else {
            if (TrialScreen.isSplash) {
                startActivity(Intent(this@SubscriptionNewActivity, NewMainActivity::class.java))
            } else finish()
        }

    }

    private fun selectPlanLifetime() {
        // Each selector sets the code and leaves exactly one of the three highlight views visible.
        subscriptionPlan = -1
        binding.weeklyOff.visibility = View.GONE
        binding.monthlyOff.visibility = View.GONE
        binding.lifetimeOff.visibility = View.VISIBLE
    }

    private fun selectPlanWeekly() {
        subscriptionPlan = 1
        binding.weeklyOff.visibility = View.VISIBLE
        binding.monthlyOff.visibility = View.GONE
        binding.lifetimeOff.visibility = View.GONE
    }

    private fun selectPlanMonthly() {
        subscriptionPlan = 0
        binding.weeklyOff.visibility = View.GONE
        binding.monthlyOff.visibility = View.VISIBLE
        binding.lifetimeOff.visibility = View.GONE
    }

    private fun setupData() {
        // Index 1 is weekly and index 0 is monthly, and lifetime uses its own getter. When a
        // stored value is the placeholder "__", a fixed fallback label replaces it.
        binding.tvWeeklyAmount.text = PrefUtils.getPremiumItemPrice(this, 1).toString()
        binding.tvMonthlyAmount.text = PrefUtils.getPremiumItemPrice(this, 0).toString()
        binding.tvLifetimeAmount.text = PrefUtils.getLifetimePremiumItemPrice(this, 0).toString()
        if (PrefUtils.getPremiumItemPrice(this, 1) == "__") {
            binding.tvWeeklyAmount.text = "0.99 USD"
        }
        if (PrefUtils.getPremiumItemPrice(this, 0) == "__") {
            binding.tvMonthlyAmount.text = "1.99 USD"
        }
        if (PrefUtils.getLifetimePremiumItemPrice(this, 0) == "__") {
            binding.tvLifetimeAmount.text = "6.46 USD"
        }
        // Monthly is highlighted so the view agrees with the initial subscriptionPlan of 0.
        binding.weeklyOff.visibility = View.GONE
        binding.monthlyOff.visibility = View.VISIBLE
        binding.lifetimeOff.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Both helpers are checked so that subscription and lifetime purchases are each recognised
        // on every return.
        Billing.verifySubPurchase(this)
        PurchaseLifeTime.verifySubPurchase(this)
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }
}
