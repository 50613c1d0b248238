/*
 * Lets the user pick an app language from a fixed list and then sends them on to the next screen.
 * It also loads Firebase Remote Config into the shared CommonKeys flags that this screen and
 * others read. onCreate starts the remote fetch, may load a native ad, fills the list and wires
 * the apply button; the list stays hidden until the fetch finishes or its setup throws. A list tap
 * goes through onItemClick, which records the code in selectedLanguage and in the
 * "language_key_temp" preference and reveals the button. The button applies selectedLanguage
 * through LocaleManager and picks a destination from the first-come flag, TrialScreen.isSplash(),
 * premium state and the remote flags.
 */
package com.example.sreetview.screens

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.sreetview.R
import com.example.sreetview.ad_helper_Master.interWithLoader.withLoaderJava.InterstitialClass
import com.example.sreetview.ad_helper_Master.nativeAds.NativeAdUtils
import com.example.sreetview.adapters.LanguageAdapter
import com.example.sreetview.databinding.ActivityLanguageBinding
import com.example.sreetview.databinding.NativeAdLangBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.Constants
import com.example.sreetview.helpers.LocaleManager
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.interfaces.LanguageClickListener
import com.example.sreetview.models.CodesDataClass
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import kotlinx.coroutines.launch

class LanguageScreen : BaseActivity(), LanguageClickListener {

    lateinit var localeManager: LocaleManager
    lateinit var listAll: ArrayList<CodesDataClass>
    val binding by lazy { ActivityLanguageBinding.inflate(layoutInflater) }
    /**
     * Inflated once and reused as the single view that each loaded ad is bound into and attached
     * from.
     */
    val bindingAd by lazy { NativeAdLangBinding.inflate(layoutInflater) }
    /**
     * Starts as the code of the English entry and changes only in onItemClick; since the apply
     * button stays invisible until a tap, the value applied is one the user tapped.
     */
    var selectedLanguage = "us"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Seeds the temporary key with the stored language, so it holds the current choice until
        // onItemClick overwrites it.
        val languageCode = PrefUtils.getLangString(this, "language_key")!!
        PrefUtils.setString(
            this@LanguageScreen,
            "language_key_temp",
            languageCode
        )
        // Made visible only in onItemClick, so it cannot be tapped before a language is chosen.
        binding.btnBack.visibility = View.INVISIBLE
        // Runs before the list is built, so the progress bar shows and the list is hidden from the
        // start; setUpFirebaseConfig decides when they swap back.
        setUpFirebaseConfig()
        // The native ad appears only on the first run or when TrialScreen.isSplash() is true, and
        // then only if a WebView is available; otherwise the ad card and shimmer are removed from
        // layout.
        if (PrefUtils.getFirstComeBoolean(this@LanguageScreen, CommonKeys.IS_FIRST_COME_) || TrialScreen.isSplash()) {
            if (SettingUtils.isWebViewAvailable(this@LanguageScreen)) {
                loadNative()
            }
        } else {
            binding.cvNativeAd.visibility = View.GONE
            binding.shimmerLayout.visibility = View.GONE
        }
        localeManager = LocaleManager(this@LanguageScreen)
        val layoutManager = LinearLayoutManager(this@LanguageScreen)
        listAll = ArrayList()
        binding.btnBack.setOnClickListener {
            // Applied on each tap before any branch, so the locale is already set even while the
            // first-run path waits on the interstitial.
            localeManager.setLocale(selectedLanguage)
            if (PrefUtils.getFirstComeBoolean(this@LanguageScreen, CommonKeys.IS_FIRST_COME_)) {
                // Uses INTER_LANG_APPLY_ID and INTER_LANG_APPLY_BTN as they are at tap time. If
                // the remote fetch has not completed yet, these still hold whatever CommonKeys
                // held before. Like the others, this branch finishes, once the next screen is open.
                InterstitialClass.request_interstitial(
                    this@LanguageScreen,
                    this@LanguageScreen,
                    CommonKeys.INTER_LANG_APPLY_ID,
                    CommonKeys.INTER_LANG_APPLY_BTN
                ) {
                    goNext()
                    finish()
                }
            } else if (TrialScreen.isSplash() && !PrefUtils.isPremium(this@LanguageScreen)) {
                if (CommonKeys.TRIAL_SCREEN_AFTER_LANGUAGE_2ND_TIME) {
                    val intent = Intent(this@LanguageScreen, TrialScreen::class.java)
                    startActivity(intent)
                } else {
                    val intent =
                        Intent(this@LanguageScreen, SubscriptionActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }
                finish()
            } else {
                val intent = Intent(this@LanguageScreen, NewMainActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
            }
        }
        // Builds the eleven entries in display order, each with a flag drawable, the native name
        // and the code that onItemClick stores. The adapter receives listAll only after every add,
        // so it never sees a partial list.
        lifecycleScope.launch {
            listAll.add(CodesDataClass(getDrawable(R.drawable.ru)!!, "Русский", "ru", ""))
            listAll.add(CodesDataClass(getDrawable(R.drawable.sa)!!, "العربية", "ar", ""))
            listAll.add(CodesDataClass(getDrawable(R.drawable.ir)!!, "فارسی", "fa", ""))
            listAll.add(CodesDataClass(getDrawable(R.drawable.fr)!!, "Français", "fr", ""))
            listAll.add(CodesDataClass(getDrawable(R.drawable.de)!!, "Deutsch", "de", ""))
            listAll.add(CodesDataClass(getDrawable(R.drawable.us)!!, "English", "us", ""))
            listAll.add(CodesDataClass(getDrawable(R.drawable.es)!!, "Espanol", "es", ""))
            listAll.add(CodesDataClass(getDrawable(R.drawable.bd)!!, "বাঙালি", "bn", ""))
            listAll.add(CodesDataClass(getDrawable(R.drawable.pl)!!, "polski", "pl", ""))
            listAll.add(CodesDataClass(getDrawable(R.drawable.pt)!!, "Portugueses", "pt", ""))
            listAll.add(CodesDataClass(getDrawable(R.drawable.ind)!!, "हिंदी", "hi", ""))
            runOnUiThread {
                // Hides the progress bar but does not show rvLanguages; that only happens when the
                // remote fetch completes or its setup throws, so the list can stay invisible while
                // it waits.
                binding.progressBar.visibility = View.GONE
                val languageAdapter = LanguageAdapter(listAll, this@LanguageScreen, this@LanguageScreen)
                binding.rvLanguages.layoutManager = layoutManager
                binding.rvLanguages.adapter = languageAdapter
            }
        }
    }

    /**
     * Writes the tapped code to both the preference and selectedLanguage, so a later tap simply
     * overwrites an earlier one.
     */
    override fun onItemClick(position: Int, item: CodesDataClass) {
        binding.btnBack.setVisibility(View.VISIBLE)
        PrefUtils.setString(this, "language_key_temp", item.code)
        selectedLanguage = item.code
    }


    /**
     * On the first run back presses are ignored, so the user can leave only through the apply
     * button; on later runs back behaves as usual.
     */
    override fun onBackPressed() {
        if (!PrefUtils.getFirstComeBoolean(this, CommonKeys.IS_FIRST_COME_)) {
            super.onBackPressed()
        }
    }

    /**
     * Starts the shimmer placeholder and asks NativeAdUtils for the language ad, passing the card,
     * shimmer, ad view, list, the LANGUAGE_SCREEN_NATIVE flag and the native_ad_lang unit id.
     */
    private fun loadNative() {
        binding.shimmerLayout.startShimmer()
        NativeAdUtils.loadLanguageNativeAd(
            binding.cvNativeAd, binding.shimmerLayout, bindingAd.root, binding.rvLanguages,
            this,
            1,0, CommonKeys.LANGUAGE_SCREEN_NATIVE, getString(R.string.native_ad_lang)) { nativeAd ->
            if (!isDestroyed) {
                // The isDestroyed check above keeps the callback from touching the views of an
                // activity that is already gone; the view work is posted to the UI thread.
                runOnUiThread {
                    val frameLayout = binding.nativeAdContainer
                    // Binds the ad into bindingAd before attaching it; removeAllViews first keeps
                    // the container holding one ad view even if the callback runs more than once.
                    NativeAdUtils.inflateLargeNativeAdViewLang(nativeAd, bindingAd)
                    try {
                        frameLayout.removeAllViews()
                        frameLayout.addView(bindingAd.root)
                        binding.shimmerLayout.stopShimmer()
                        binding.shimmerLayout.visibility = View.INVISIBLE
                        binding.cvNativeAd.visibility =View.VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Same flow as the first-run branch of the apply button, but it takes the ad unit id from the
     * interstitial_language string resource instead of CommonKeys.INTER_LANG_APPLY_ID.
     */
    private fun goFirstTimeUser() {
        InterstitialClass.request_interstitial(
            this,
            this,
            getString(R.string.interstitial_language),
            CommonKeys.INTER_LANG_APPLY_BTN
        ) {
            goNext()
            finish()
        }
    }

    /**
     * Premium users go to NewMainActivity; otherwise TRIAL_SCREEN true with
     * TRIAL_SCREEN_AT_GO_BASIC false opens TrialScreen, and any other pair, e.g. true and true,
     * opens UserManualScreen. No intent flags are set here, and the callers finish this screen
     * after the call.
     */
    private fun goNext(){
        if (PrefUtils.isPremium(this)) {
            val intent = Intent(this, NewMainActivity::class.java)
            startActivity(intent)
        } else if (CommonKeys.TRIAL_SCREEN && !CommonKeys.TRIAL_SCREEN_AT_GO_BASIC) {
            val intent = Intent(this, TrialScreen::class.java)
            startActivity(intent)
        } else {
            val intent = Intent(this, UserManualScreen::class.java)
            startActivity(intent)
        }
    }

    /**
     * Shows the progress bar and hides the list until the fetch task completes, whether or not it
     * succeeds, or until setup throws; both paths end with the list visible and the bar gone.
     */
    private fun setUpFirebaseConfig() {
        binding.progressBar.visibility = View.VISIBLE
        binding.rvLanguages.visibility = View.INVISIBLE
        try {
            FirebaseApp.initializeApp(applicationContext)
            val remoteConfig = Firebase.remoteConfig
            // With a 60-second minimum interval, a fetch within a minute of the last one may be
            // answered from cache instead of the server.
            remoteConfig.setConfigSettingsAsync(remoteConfigSettings { minimumFetchIntervalInSeconds = 60 })
            // The XML defaults answer any key the server does not supply when values are read.
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            // The listener is scoped to this activity, so it does not run once the activity has
            // stopped.
            remoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        applyRemoteConfig(remoteConfig)
                    }
                    binding.progressBar.visibility = View.GONE
                    binding.rvLanguages.visibility = View.VISIBLE
                }
        } catch (e: Exception) {
            binding.rvLanguages.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Copies each remote key into the CommonKeys field of the same name, a process-wide state that
     * later screens read, so they see values only as fresh as the last successful call here.
     * Booleans absent from both server and XML defaults read as false.
     */
    private fun applyRemoteConfig(remoteConfig : FirebaseRemoteConfig) {
        CommonKeys.INTER_LANG_APPLY_ID = remoteConfig.getString("INTER_LANG_APPLY_ID")
        CommonKeys.INTER_BOARDING_FINISH_ID = remoteConfig.getString("INTER_BOARDING_FINISH_ID")
        CommonKeys.INTER_BOARDING_SWIPE_ID = remoteConfig.getString("INTER_BOARDING_SWIPE_ID")

        CommonKeys.MAIN_SCREEN_BANNER = remoteConfig.getBoolean("MAIN_SCREEN_BANNER")
        CommonKeys.NEARBY_LIST_SCREEN_BANNER = remoteConfig.getBoolean("NEARBY_LIST_SCREEN_BANNER")
        CommonKeys.STREET_SCREEN_BANNER = remoteConfig.getBoolean("STREET_SCREEN_BANNER")
        CommonKeys.GPS_NAVIGATION_SCREEN_BANNER = remoteConfig.getBoolean("GPS_NAVIGATION_SCREEN_BANNER")
        CommonKeys.VOICE_SCREEN_BANNER = remoteConfig.getBoolean("VOICE_SCREEN_BANNER")
        CommonKeys.EARTH_SCREEN_BANNER = remoteConfig.getBoolean("EARTH_SCREEN_BANNER")
        CommonKeys.DISTANCE_SCREEN_BANNER = remoteConfig.getBoolean("DISTANCE_SCREEN_BANNER")
        CommonKeys.CURRENT_LOC_SCREEN_BANNER = remoteConfig.getBoolean("CURRENT_LOC_SCREEN_BANNER")
        CommonKeys.DIS_CALCULATOR_SCREEN_BANNER = remoteConfig.getBoolean("DIS_CALCULATOR_SCREEN_BANNER")
        CommonKeys.NAVIGATION_SCREEN_BANNER = remoteConfig.getBoolean("NAVIGATION_SCREEN_BANNER")
        CommonKeys.COUNTRY_INFO_SCREEN_BANNER = remoteConfig.getBoolean("COUNTRY_INFO_SCREEN_BANNER")
        CommonKeys.WEATHER_SCREEN_BANNER = remoteConfig.getBoolean("WEATHER_SCREEN_BANNER")
        CommonKeys.LOCATOR_SCREEN_BANNER = remoteConfig.getBoolean("LOCATOR_SCREEN_BANNER")

        CommonKeys.INTER_VIEW_ALL_BTN = remoteConfig.getBoolean("INTER_VIEW_ALL_BTN")
        CommonKeys.INTER_STREET_VIEW_BTN = remoteConfig.getBoolean("INTER_STREET_VIEW_BTN")
        CommonKeys.INTER_GPS_NAVIGATION_BTN = remoteConfig.getBoolean("INTER_GPS_NAVIGATION_BTN")
        CommonKeys.INTER_VOICE_BTN = remoteConfig.getBoolean("INTER_VOICE_BTN")
        CommonKeys.INTER_EARTH_MAP_BTN = remoteConfig.getBoolean("INTER_EARTH_MAP_BTN")
        CommonKeys.INTER_DISTANCE_BTN = remoteConfig.getBoolean("INTER_DISTANCE_BTN")
        CommonKeys.INTER_MY_LOC_BTN = remoteConfig.getBoolean("INTER_MY_LOC_BTN")
        CommonKeys.INTER_FAMOUS_PLACES_BTN = remoteConfig.getBoolean("INTER_FAMOUS_PLACES_BTN")
        CommonKeys.INTER_WORLD_CLOCK_BTN = remoteConfig.getBoolean("INTER_WORLD_CLOCK_BTN")
        CommonKeys.INTER_WEATHER_BTN = remoteConfig.getBoolean("INTER_WEATHER_BTN")
        CommonKeys.INTER_BOARDING_FINISH_BTN = remoteConfig.getBoolean("INTER_BOARDING_FINISH_BTN")
        CommonKeys.INTER_NUM_LOCATOR_BTN = remoteConfig.getBoolean("INTER_NUM_LOCATOR_BTN")
        CommonKeys.INTER_FAMILY_TRACKER_BTN = remoteConfig.getBoolean("INTER_FAMILY_TRACKER_BTN")
        CommonKeys.INTER_LOCATE_INSIDE_BTN = remoteConfig.getBoolean("INTER_LOCATE_INSIDE_BTN")
        CommonKeys.INTER_COUNTRY_INFO_BTN = remoteConfig.getBoolean("INTER_COUNTRY_INFO_BTN")
        CommonKeys.INTER_ISD_BTN = remoteConfig.getBoolean("INTER_ISD_BTN")
        CommonKeys.INTER_COMPASS_BTN = remoteConfig.getBoolean("INTER_COMPASS_BTN")
        CommonKeys.INTER_BOARDING_SWIPE = remoteConfig.getBoolean("INTER_BOARDING_SWIPE")
        CommonKeys.INTER_LANG_APPLY_BTN = remoteConfig.getBoolean("INTER_LANG_APPLY_BTN")
        CommonKeys.INTER_MAPILLARY_BACK_BTN = remoteConfig.getBoolean("INTER_MAPILLARY_BACK_BTN")
        CommonKeys.INTER_ALL_FEATURES_BTN = remoteConfig.getBoolean("INTER_ALL_FEATURES_BTN")

        CommonKeys.BOARDING_SCREEN_NATIVE = remoteConfig.getBoolean("BOARDING_SCREEN_NATIVE")
        CommonKeys.MAIN_SCREEN_NATIVE = remoteConfig.getBoolean("MAIN_SCREEN_NATIVE")
        CommonKeys.NEW_MAIN_SCREEN_NATIVE = remoteConfig.getBoolean("NEW_MAIN_SCREEN_NATIVE")
        CommonKeys.CIRCLE_SCREEN_NATIVE = remoteConfig.getBoolean("CIRCLE_SCREEN_NATIVE")
        CommonKeys.LANGUAGE_SCREEN_NATIVE = remoteConfig.getBoolean("LANGUAGE_SCREEN_NATIVE")
        CommonKeys.ENTER_NUMBER_SCREEN_NATIVE = remoteConfig.getBoolean("ENTER_NUMBER_SCREEN_NATIVE")

        CommonKeys.APP_OPEN_AD = remoteConfig.getBoolean("APP_OPEN_AD")
        CommonKeys.LOCATOR_REWARDED = remoteConfig.getBoolean("LOCATOR_REWARDED")

        // These flags steer navigation in this class: TRIAL_SCREEN and TRIAL_SCREEN_AT_GO_BASIC in
        // goNext, and TRIAL_SCREEN_AFTER_LANGUAGE_2ND_TIME in the apply button's splash branch.
        CommonKeys.TRIAL_SCREEN = remoteConfig.getBoolean("TRIAL_SCREEN")
        CommonKeys.TRIAL_SCREEN_AT_GO_BASIC = remoteConfig.getBoolean("TRIAL_SCREEN_AT_GO_BASIC")
        CommonKeys.TRIAL_SCREEN_AFTER_LANGUAGE_2ND_TIME = remoteConfig.getBoolean("TRIAL_SCREEN_AFTER_LANGUAGE_2ND_TIME")

        CommonKeys.TRIAL_MONTHLY = remoteConfig.getBoolean("TRIAL_MONTHLY")
        CommonKeys.TRIAL_WEEKLY = remoteConfig.getBoolean("TRIAL_WEEKLY")

        CommonKeys.SHOW_SUBSCRIPTION_SCREEN_FIRST_TIME = remoteConfig.getBoolean("SHOW_SUBSCRIPTION_SCREEN_FIRST_TIME")

        // Logs the two interstitial ids and one navigation flag under the "remoteAdIds" tag, one
        // per line, so a fetch result can be checked in the log.
        Constants.showLog(
            "remoteAdIds",
            "${CommonKeys.INTER_LANG_APPLY_ID}\n${CommonKeys.INTER_BOARDING_FINISH_ID}\n${CommonKeys.TRIAL_SCREEN_AFTER_LANGUAGE_2ND_TIME}"
        )
    }
}
