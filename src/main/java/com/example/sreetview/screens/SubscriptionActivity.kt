/*
 * Subscription paywall that shows four plan prices read from preferences and lets the user pick
 * one. Each pick stores an integer plan code in subscriptionPlan, and the subscribe button hands
 * that code to Billing.launchPurchaseFlow. When no plan is picked, the button shows a toast
 * instead. Purchases are re-verified through Billing and PurchaseLifeTime on every resume. When
 * the IS_FIRST_COME_ preference flag is false, the screen also fetches Firebase Remote Config and
 * copies its ad and trial flags into the static fields of CommonKeys for other screens to read.
 */
package com.example.sreetview.screens

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.example.sreetview.R
import com.example.sreetview.databinding.ActivitySubscriptionBinding
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.Constants
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.helpers.showToast
import com.example.sreetview.subscriptionAndBilling.Billing
import com.example.sreetview.subscriptionAndBilling.PurchaseLifeTime
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

/**
 * Leaving this screen goes only through goBasic or another activity, because system back is
 * disabled below.
 */
class SubscriptionActivity : AppCompatActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later access
     * returns the same binding.
     */
    val binding by lazy { ActivitySubscriptionBinding.inflate(layoutInflater) }

    // 5 means no plan selected yet
    private var subscriptionPlan: Int = 5
    /**
     * Taken from the launching intent in onCreate and read only by goBasic.
     */
    var isComeFromOnBoarding = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both bars are made transparent before the layout is set, and setMargins then adjusts
        // binding.main so content is placed around the bars.
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)

        Constants.hideSystemBars(window)


        // Defaults to false when the launching intent carries no such extra.
        isComeFromOnBoarding = intent.getBooleanExtra(CommonKeys.isComeFromBoarding(), false)

        setupData()
        // The remote fetch runs only when this preference flag is false; otherwise CommonKeys
        // keeps whatever values it already holds.
        if (!PrefUtils.getFirstComeBoolean(this, CommonKeys.IS_FIRST_COME_)) {
            setUpFirebaseConfig()
        }
        if (binding.ivClose.isAttachedToWindow) {
            binding.ivClose.visibility = View.VISIBLE
        }
        // The close icon and the go-basic text share one exit path.
        binding.ivClose.setOnClickListener { goBasic() }
        binding.clWeekly.setOnClickListener { selectPlanWeekly() }
        binding.clMonthly.setOnClickListener { selectPlanMonthly() }
        binding.clWeekPro.setOnClickListener { selectWeekProPlan() }
        binding.clMonthlyPro.setOnClickListener { selectPlanMonthlyPro() }

        // The radio listeners react only to becoming checked. A select method checks its own
        // button, which fires this listener and re-enters the same method once. That nested call
        // changes nothing new, so the chain stops. For example, tapping clWeekly while monthly is
        // selected sets code 3 and checks rdWeekly, re-entering selectPlanWeekly. Unchecking
        // rdMonthly then fires the listener with false, which is ignored.
        binding.rdWeekly.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                selectPlanWeekly()
            }
        }
        binding.rdMonthly.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                selectPlanMonthly()
            }
        }
        binding.rdWeeklyPro.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                selectWeekProPlan()
            }
        }
        binding.rdMonthlyPro.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                selectPlanMonthlyPro()
            }
        }
        // Opens the store's subscription management page with ACTION_VIEW. If no app can handle
        // it, the thrown exception is printed and the screen stays as it is.
        binding.tvCancelSubscription.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/account/subscriptions")
            try {
                startActivity(intent)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        // Plan codes 0, 2, 3 and 4 all pass the check and go to Billing unchanged. The starting
        // value 5 fails it, so the user gets a toast.
        binding.cvSubscribe.setOnClickListener {
            if (subscriptionPlan < 5) {
                Billing.launchPurchaseFlow(
                    subscriptionPlan,
                    this
                )
            } else {
                showToast(this, getString(R.string.select_a_subscription_desc))
            }
        }
        binding.tvGoBasic.setOnClickListener {
            goBasic()
        }

    }

    /**
     * There are three outcomes. If the preference flag is true, NewMainActivity starts and this
     * screen finishes. If the flag is false and TrialScreen.isSplash() is true, NewMainActivity
     * starts while this screen stays on the back stack. Otherwise this screen only finishes, which
     * returns to whatever launched it.
     */
    private fun goBasic() {
        if (PrefUtils.getFirstComeBoolean(this, CommonKeys.IS_FIRST_COME_)) {
            if (isComeFromOnBoarding) {
                startActivity(Intent(this, NewMainActivity::class.java))
            } else {
                startActivity(Intent(this, NewMainActivity::class.java))
            }
            finish()
        } else {
            if (TrialScreen.isSplash()) {
                startActivity(Intent(this, NewMainActivity::class.java))
            } else {
                finish()
            }
        }
    }

    /**
     * Each select method sets its code, leaves only its own radio checked and relabels the buy
     * button. Weekly pro sets 4, weekly 3, monthly 2 and monthly pro 0.
     */
    private fun selectWeekProPlan() {
        subscriptionPlan = 4
        binding.rdWeekly.isChecked = false
        binding.rdMonthly.isChecked = false
        binding.rdWeeklyPro.isChecked = true
        binding.rdMonthlyPro.isChecked = false
        binding.tvUpGrade.text = getString(R.string.buy_weekly_pro_plan)
    }

    private fun selectPlanWeekly() {
        subscriptionPlan = 3
        binding.rdWeekly.isChecked = true
        binding.rdMonthly.isChecked = false
        binding.rdWeeklyPro.isChecked = false
        binding.rdMonthlyPro.isChecked = false
        binding.tvUpGrade.text = getString(R.string.buy_now_weekly)
    }

    private fun selectPlanMonthly() {
        subscriptionPlan = 2
        binding.rdWeekly.isChecked = false
        binding.rdMonthly.isChecked = true
        binding.rdWeeklyPro.isChecked = false
        binding.rdMonthlyPro.isChecked = false
        binding.tvUpGrade.text = getString(R.string.buy_now_monthly)
    }

    private fun selectPlanMonthlyPro() {
        subscriptionPlan = 0
        binding.rdWeekly.isChecked = false
        binding.rdMonthly.isChecked = false
        binding.rdWeeklyPro.isChecked = false
        binding.rdMonthlyPro.isChecked = true
        binding.tvUpGrade.text = getString(R.string.buy_monthly_pro_plan)
    }

    /**
     * The preference keys match the plan codes: key3 for weekly, key4 for weekly pro, key2 for
     * monthly and key0 for monthly pro. The prices are stored strings and are shown without any
     * formatting.
     */
    private fun setupData() {
        binding.tvWeeklyAmount.text = PrefUtils.getString(this, "key3") + " / Week"
        binding.tvWeekProAmount.text = "3 days free trial, then ${PrefUtils.getString(this, "key4")} / Week"
        binding.tvMonthlyAmount.text = PrefUtils.getString(this, "key2") + " / Month"
        binding.tvMonthlyProAmount.text =
            "3 days free trial, then ${PrefUtils.getString(this, "key0")} / Month"
    }

    /**
     * Not calling super makes the back action do nothing on this screen.
     */
    override fun onBackPressed() {}
    /**
     * Runs on each resume, including the return from the purchase flow or the store page, so a
     * completed purchase is checked as soon as the user comes back.
     */
    override fun onResume() {
        super.onResume()
        Billing.verifySubPurchase(this)
        PurchaseLifeTime.verifySubPurchase(this)
    }

    /**
     * Remote Config is set to allow a fresh fetch after 60 seconds and takes its defaults from the
     * XML resource. fetchAndActivate then applies values only when the task succeeds. Binding the
     * listener to this activity drops the callback if the activity stops before the fetch
     * completes. Failed tasks and thrown exceptions are ignored, which leaves CommonKeys
     * unchanged.
     */
    private fun setUpFirebaseConfig() {
        try {
            FirebaseApp.initializeApp(applicationContext)

            val firebaseRemoteConfig = Firebase.remoteConfig

            val configSettings = remoteConfigSettings {
                minimumFetchIntervalInSeconds = 60
            }

            firebaseRemoteConfig.setConfigSettingsAsync(configSettings)

            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

            firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    applyRemoteConfig(firebaseRemoteConfig)
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Copies each remote value into a mutable static field of CommonKeys, so only code that reads
     * those fields after this call sees the new values. A key missing from both the fetched config
     * and the XML defaults comes back as an empty string or false.
     */
    private fun applyRemoteConfig(firebaseRemoteConfig: FirebaseRemoteConfig) {
        // AdUnitIds
        CommonKeys.INTER_LANG_APPLY_ID = firebaseRemoteConfig.getString("INTER_LANG_APPLY_ID")
        CommonKeys.INTER_BOARDING_FINISH_ID =
            firebaseRemoteConfig.getString("INTER_BOARDING_FINISH_ID")
        CommonKeys.INTER_BOARDING_SWIPE_ID =
            firebaseRemoteConfig.getString("INTER_BOARDING_SWIPE_ID")


//        Banner
        CommonKeys.MAIN_SCREEN_BANNER = firebaseRemoteConfig.getBoolean("MAIN_SCREEN_BANNER")
        CommonKeys.NEARBY_LIST_SCREEN_BANNER =
            firebaseRemoteConfig.getBoolean("NEARBY_LIST_SCREEN_BANNER")
        CommonKeys.STREET_SCREEN_BANNER = firebaseRemoteConfig.getBoolean("STREET_SCREEN_BANNER")
        CommonKeys.GPS_NAVIGATION_SCREEN_BANNER =
            firebaseRemoteConfig.getBoolean("GPS_NAVIGATION_SCREEN_BANNER")
        CommonKeys.VOICE_SCREEN_BANNER = firebaseRemoteConfig.getBoolean("VOICE_SCREEN_BANNER")
        CommonKeys.EARTH_SCREEN_BANNER = firebaseRemoteConfig.getBoolean("EARTH_SCREEN_BANNER")
        CommonKeys.DISTANCE_SCREEN_BANNER =
            firebaseRemoteConfig.getBoolean("DISTANCE_SCREEN_BANNER")
        CommonKeys.CURRENT_LOC_SCREEN_BANNER =
            firebaseRemoteConfig.getBoolean("CURRENT_LOC_SCREEN_BANNER")
        CommonKeys.DIS_CALCULATOR_SCREEN_BANNER =
            firebaseRemoteConfig.getBoolean("DIS_CALCULATOR_SCREEN_BANNER")
        CommonKeys.NAVIGATION_SCREEN_BANNER =
            firebaseRemoteConfig.getBoolean("NAVIGATION_SCREEN_BANNER")
        CommonKeys.COUNTRY_INFO_SCREEN_BANNER =
            firebaseRemoteConfig.getBoolean("COUNTRY_INFO_SCREEN_BANNER")
        CommonKeys.WEATHER_SCREEN_BANNER = firebaseRemoteConfig.getBoolean("WEATHER_SCREEN_BANNER")
        CommonKeys.LOCATOR_SCREEN_BANNER = firebaseRemoteConfig.getBoolean("LOCATOR_SCREEN_BANNER")

//        Interstitial
        CommonKeys.INTER_VIEW_ALL_BTN = firebaseRemoteConfig.getBoolean("INTER_VIEW_ALL_BTN")
        CommonKeys.INTER_STREET_VIEW_BTN = firebaseRemoteConfig.getBoolean("INTER_STREET_VIEW_BTN")
        CommonKeys.INTER_GPS_NAVIGATION_BTN =
            firebaseRemoteConfig.getBoolean("INTER_GPS_NAVIGATION_BTN")
        CommonKeys.INTER_VOICE_BTN = firebaseRemoteConfig.getBoolean("INTER_VOICE_BTN")
        CommonKeys.INTER_EARTH_MAP_BTN = firebaseRemoteConfig.getBoolean("INTER_EARTH_MAP_BTN")
        CommonKeys.INTER_DISTANCE_BTN = firebaseRemoteConfig.getBoolean("INTER_DISTANCE_BTN")
        CommonKeys.INTER_MY_LOC_BTN = firebaseRemoteConfig.getBoolean("INTER_MY_LOC_BTN")
        CommonKeys.INTER_FAMOUS_PLACES_BTN =
            firebaseRemoteConfig.getBoolean("INTER_FAMOUS_PLACES_BTN")
        CommonKeys.INTER_WORLD_CLOCK_BTN = firebaseRemoteConfig.getBoolean("INTER_WORLD_CLOCK_BTN")
        CommonKeys.INTER_WEATHER_BTN = firebaseRemoteConfig.getBoolean("INTER_WEATHER_BTN")
        CommonKeys.INTER_BOARDING_FINISH_BTN =
            firebaseRemoteConfig.getBoolean("INTER_BOARDING_FINISH_BTN")

        CommonKeys.INTER_NUM_LOCATOR_BTN = firebaseRemoteConfig.getBoolean("INTER_NUM_LOCATOR_BTN")

        CommonKeys.INTER_FAMILY_TRACKER_BTN =
            firebaseRemoteConfig.getBoolean("INTER_FAMILY_TRACKER_BTN")
        CommonKeys.INTER_LOCATE_INSIDE_BTN =
            firebaseRemoteConfig.getBoolean("INTER_LOCATE_INSIDE_BTN")
        CommonKeys.INTER_COUNTRY_INFO_BTN = firebaseRemoteConfig.getBoolean("INTER_COUNTRY_INFO_BTN")
        CommonKeys.INTER_ISD_BTN = firebaseRemoteConfig.getBoolean("INTER_ISD_BTN")
        CommonKeys.INTER_COMPASS_BTN = firebaseRemoteConfig.getBoolean("INTER_COMPASS_BTN")


        //        OnBoarding SWIPE Logic
        CommonKeys.INTER_BOARDING_SWIPE = firebaseRemoteConfig.getBoolean("INTER_BOARDING_SWIPE")

        CommonKeys.INTER_LANG_APPLY_BTN = firebaseRemoteConfig.getBoolean("INTER_LANG_APPLY_BTN")

        CommonKeys.INTER_MAPILLARY_BACK_BTN =
            firebaseRemoteConfig.getBoolean("INTER_MAPILLARY_BACK_BTN")
        CommonKeys.INTER_ALL_FEATURES_BTN =
            firebaseRemoteConfig.getBoolean("INTER_ALL_FEATURES_BTN")

//        Native
        CommonKeys.BOARDING_SCREEN_NATIVE =
            firebaseRemoteConfig.getBoolean("BOARDING_SCREEN_NATIVE")
        CommonKeys.MAIN_SCREEN_NATIVE = firebaseRemoteConfig.getBoolean("MAIN_SCREEN_NATIVE")
        CommonKeys.NEW_MAIN_SCREEN_NATIVE = firebaseRemoteConfig.getBoolean("NEW_MAIN_SCREEN_NATIVE")
        CommonKeys.CIRCLE_SCREEN_NATIVE = firebaseRemoteConfig.getBoolean("CIRCLE_SCREEN_NATIVE")
        CommonKeys.LANGUAGE_SCREEN_NATIVE = firebaseRemoteConfig.getBoolean("LANGUAGE_SCREEN_NATIVE")
        CommonKeys.ENTER_NUMBER_SCREEN_NATIVE =
            firebaseRemoteConfig.getBoolean("ENTER_NUMBER_SCREEN_NATIVE")

        CommonKeys.APP_OPEN_AD = firebaseRemoteConfig.getBoolean("APP_OPEN_AD")
        CommonKeys.LOCATOR_REWARDED = firebaseRemoteConfig.getBoolean("LOCATOR_REWARDED")

        // These trial flags decide where trial screens appear elsewhere; this screen only stores
        // them.
        CommonKeys.TRIAL_SCREEN = firebaseRemoteConfig.getBoolean("TRIAL_SCREEN")
        CommonKeys.TRIAL_SCREEN_AT_GO_BASIC =
            firebaseRemoteConfig.getBoolean("TRIAL_SCREEN_AT_GO_BASIC")
        CommonKeys.TRIAL_SCREEN_AFTER_LANGUAGE_2ND_TIME =
            firebaseRemoteConfig.getBoolean("TRIAL_SCREEN_AFTER_LANGUAGE_2ND_TIME")

        CommonKeys.TRIAL_MONTHLY = firebaseRemoteConfig.getBoolean("TRIAL_MONTHLY")
        CommonKeys.TRIAL_WEEKLY = firebaseRemoteConfig.getBoolean("TRIAL_WEEKLY")

        // Logs the three ad unit ID strings, one per line, so the fetched values can be checked.
        Constants.showLog(
            "remoteAdIds",
            CommonKeys.INTER_LANG_APPLY_ID + "\n" + CommonKeys.INTER_BOARDING_FINISH_ID + "\n" + CommonKeys.INTER_BOARDING_SWIPE_ID
        )
    }
}
