/*
 * Home screen that sends the user to the premium, family locator, street view, all-features,
 * number locator and settings screens, with an interstitial ad request in front of three of them.
 * The location-based entries check location permission (and, for the family locator, the location
 * provider) first; if permission is missing they open a custom dialog, which leads to a Dexter
 * request and, when a rationale is needed, a settings dialog. A medium native ad loads into a
 * container behind a shimmer placeholder, and a coins dialog appears only when the stored
 * COINS_WON flag is true. Each onStart creates a Play in-app update manager with one shared
 * install listener, which offers a restart snackbar once a flexible update has downloaded;
 * onResume resumes a developer-triggered update and onDestroy unregisters the listener. Back must
 * be pressed twice within two seconds to close the task.
 */
package com.example.sreetview.screens

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.example.sreetview.R
import com.example.sreetview.ad_helper_Master.interWithLoader.withLoaderKotlin.InterstitialAdHelper
import com.example.sreetview.ad_helper_Master.nativeAds.NativeAdUtils
import com.example.sreetview.databinding.ActivityNewMainBinding
import com.example.sreetview.databinding.CoinsDialogBinding
import com.example.sreetview.databinding.NativeAdsMainBinding
import com.example.sreetview.databinding.PermissionDialogBinding
import com.example.sreetview.databinding.RateDialogBinding
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.CommonKeys.COINS_WON
import com.example.sreetview.helpers.CommonKeys.IS_FIRST_COME_
import com.example.sreetview.helpers.Constants.invisible
import com.example.sreetview.helpers.Constants.visible
import com.example.sreetview.helpers.PrefUtils.getBoolean
import com.example.sreetview.helpers.PrefUtils.setBoolean
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.helpers.SettingUtils.isLocationEnabled
import com.example.sreetview.helpers.SettingUtils.setMargins
import com.example.sreetview.screens.family.FamilyLaunchActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/**
 * Its own state is the two bindings, the update manager with its listener, and the back-press
 * flag; everything else is kept in preferences or set through TrialScreen.
 */
class NewMainActivity : AppCompatActivity() {

    /**
     * Inflated lazily on first access, which is setContentView in onCreate; every click listener
     * and loadNative then reuse this same instance.
     */
    val binding by lazy {
        ActivityNewMainBinding.inflate(layoutInflater)
    }
    /**
     * One ad template is inflated once and reused; its root is re-added to nativeAdContainer each
     * time the ad callback runs.
     */
    private val bindingAd: NativeAdsMainBinding by lazy {
        NativeAdsMainBinding.inflate(layoutInflater)
    }

    /**
     * Created only in checkUpdate, which runs from onStart; every other use checks
     * ::appUpdateManager.isInitialized before touching it.
     */
    private lateinit var appUpdateManager: com.google.android.play.core.appupdate.AppUpdateManager
    /**
     * A single listener instance is kept so that checkUpdate and onDestroy can unregister the same
     * reference they registered; every install status other than DOWNLOADED is ignored.
     */
    private val listener: com.google.android.play.core.install.InstallStateUpdatedListener =
        com.google.android.play.core.install.InstallStateUpdatedListener { result ->
            if (result.installStatus() == com.google.android.play.core.install.model.InstallStatus.DOWNLOADED) {
                Log.d("appUpdate", "An update has been downloaded")
                showSnackBarForCompleteUpdate()
            }
        }

    /**
     * Set by the first back press and cleared by a runnable posted 2000 ms later; onBackPressed
     * reads it to decide whether to exit.
     */
    private var doubleBackToExitPressedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        setMargins(binding.main)

        binding.tvPremium.isSelected = true
        // Reaching this screen resets TrialScreen's splash and moved flags and stores
        // IS_FIRST_COME_ as false; onDestroy later sets splash back to true.
        TrialScreen.setSplash(false)
        TrialScreen.setMoved(false)
        setBoolean(IS_FIRST_COME_, false)
        loadNative()
        // The dialog is built on every create but only shown when COINS_WON is stored as true.
        showCoinsDialog()
        binding.apply {
            llPremium.setOnClickListener {
                startActivity(
                    Intent(
                        this@NewMainActivity,
                        com.example.sreetview.screens.SubscriptionActivity::class.java
                    )
                )
            }

            llFamilyLocator.setOnClickListener {
                // The provider is checked before permission: if it is off, the user gets a toast
                // and the system location settings, and the permission check is not reached on
                // that tap.
                if (!this@NewMainActivity.isLocationEnabled()) {
                    Toast.makeText(
                        this@NewMainActivity,
                        "Your location provider is turned off. Please turn it on.",
                        Toast.LENGTH_SHORT
                    ).show()
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(intent)
                } else {
                    // Holding either the fine or the coarse permission is enough to continue; the
                    // permission dialog opens only when both are missing.
                    if (ActivityCompat.checkSelfPermission(
                            this@NewMainActivity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(
                            this@NewMainActivity,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        showPermissionDialog()
                    } else {
                        // The FamilyLaunchActivity start sits in the trailing lambda handed to
                        // request_interstitial, together with this button's ad unit string and the
                        // INTER_FAMILY_TRACKER_BTN key.
                        com.example.sreetview.ad_helper_Master.interWithLoader.withLoaderJava.InterstitialClass.request_interstitial(
                            this@NewMainActivity,
                            this@NewMainActivity, getString(
                                R.string.interstitial_family_btn_main
                            ), CommonKeys.INTER_FAMILY_TRACKER_BTN
                        ) {
                            startActivity(
                                Intent(
                                    this@NewMainActivity,
                                    FamilyLaunchActivity::class.java
                                )
                            )
                        }
                    }
                }
            }

            // No location or provider check here; only the ad request stands between the tap and
            // StreetCountryListScreen.
            llStreetView.setOnClickListener {
                com.example.sreetview.ad_helper_Master.interWithLoader.withLoaderJava.InterstitialClass.request_interstitial(
                    this@NewMainActivity,
                    this@NewMainActivity, this@NewMainActivity.getString(R.string.interstitialStreetView), CommonKeys.INTER_STREET_VIEW_BTN
                ) {
                    startActivity(
                        Intent(
                            this@NewMainActivity,
                            com.example.sreetview.screens.StreetCountryListScreen::class.java
                        )
                    )
                }
            }

            // Same pattern as street view, using the interstitial3 unit and the
            // INTER_ALL_FEATURES_BTN key, leading to DasboardSreen.
            llAllFeatures.setOnClickListener {
                com.example.sreetview.ad_helper_Master.interWithLoader.withLoaderJava.InterstitialClass.request_interstitial(
                    this@NewMainActivity,
                    this@NewMainActivity, this@NewMainActivity.getString(R.string.interstitial3), CommonKeys.INTER_ALL_FEATURES_BTN
                ) {
                    startActivity(
                        Intent(
                            this@NewMainActivity,
                            DasboardSreen::class.java
                        )
                    )
                }
            }

            llNumberLocator.setOnClickListener {
                // InterstitialAdHelper is initialised on every tap, before the permission check
                // and regardless of its outcome; unlike the family locator, this button does not
                // check the location provider.
                InterstitialAdHelper.init(this@NewMainActivity)
                if (ActivityCompat.checkSelfPermission(
                        this@NewMainActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(
                        this@NewMainActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    showPermissionDialog()
                } else {
                    com.example.sreetview.ad_helper_Master.interWithLoader.withLoaderJava.InterstitialClass.request_interstitial(
                        this@NewMainActivity,
                        this@NewMainActivity, getString(
                            R.string.interstitialNumLocator
                        ), CommonKeys.INTER_NUM_LOCATOR_BTN
                    ) {
                        startActivity(Intent(this@NewMainActivity, EnterNumberActivity::class.java))
                    }
                }

            }

            // Settings opens directly, with no ad request.
            llSettings.setOnClickListener {
                startActivity(Intent(this@NewMainActivity, SettingsScreen::class.java))
            }
        }
    }

    /**
     * Both back and outside touches are disabled, so only llCancel or llSave can close the dialog;
     * llSave dismisses it first and then starts the system permission request.
     */
    private fun showPermissionDialog() {
        val permissionBinding = PermissionDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(permissionBinding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        permissionBinding.llCancel.setOnClickListener {
            // Exceptions from dismiss and show are caught and printed, so a failing window
            // operation does not end the activity.
            try {
                dialog.dismiss()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        permissionBinding.llSave.setOnClickListener {
            try {
                dialog.dismiss()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            permissionRequest()
        }
        try {
            dialog.show()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks for fine and coarse location together; onSameThread keeps the callbacks on the calling
     * thread, which is the main thread because this runs from a click. After a grant nothing
     * navigates onward, so the user has to tap a feature button again, and that button re-checks
     * permission.
     */
    private fun permissionRequest() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    // Only a permanent denial produces feedback; a plain denial or a grant passes
                    // without a message.
                    if (report!!.isAnyPermissionPermanentlyDenied()) {
                        Toast.makeText(
                            this@NewMainActivity,
                            "You have denied location permission. Please allow it is mandatory.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest?>?,
                    token: PermissionToken?
                ) {
                    // Android wants a rationale here: the dialog offers the app settings, and the
                    // request goes on to ask again in place.
                    showRationalDialogForPermissions()
                    token?.continuePermissionRequest()
                }
            }).onSameThread().check()
    }

    /**
     * The positive button opens this app's own details page through a package: URI built from
     * packageName; a missing settings activity is caught and only printed.
     */
    private fun showRationalDialogForPermissions() {
        AlertDialog.Builder(this)
            .setMessage("You have turned off location permissions required for this feature... Please enable it under the Application Settings.")
            .setPositiveButton(
                "GO TO SETTINGS"
            ) { _, _ ->
                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", this.packageName, null)
                    intent.data = uri
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    /**
     * The rating dialog is reused as an exit prompt by relabelling tvCancel; its cancel button
     * sets the splash flag and closes every activity in the task affinity.
     */
    private fun showExitDialog() {
        val exitBinding = RateDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(exitBinding.root)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        exitBinding.tvCancel.text = getString(R.string.exit)
        exitBinding.llCancel.setOnClickListener {
            dialog.dismiss()
            TrialScreen.setSplash(true)
            finishAffinity()
        }

        exitBinding.llSave.setOnClickListener {
            // The rating is a float, so the threshold is strict: 3.5 or 4 stars opens store
            // rating, while 3.0 or fewer opens a feedback email. The same test at the rating
            // listener keeps the tvRate label in step with what llSave will do.
            if (exitBinding.ratingBar.rating > 3) {
                // TrialScreen's open-ad flag is cleared before rateApp takes the user out of the
                // app.
                TrialScreen.setCanShowOpenAd(false)
                dialog.dismiss()
                SettingUtils.rateApp(this)
            } else {
                dialog.dismiss()
                // Opens the feedback email with a fixed subject, an empty body and null for the
                // last two arguments.
                SettingUtils.sendEmail(
                    this,
                    "feedback@example.com",
                    "Number Locator Feedback",
                    "",
                    null,
                    null
                )
            }
        }

        exitBinding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            if (rating > 3) {
                exitBinding.tvRate.text = getString(R.string.rate_us)
            } else {
                exitBinding.tvRate.text = getString(R.string.feedback)
            }
        }
        dialog.show()
    }

    private fun loadNative() {
        // The shimmer starts before the request so the placeholder animates while the ad loads;
        // the callback stops it.
        binding.shimmerNativeLayout.startShimmer()

        // Load the ad using centralized utility
        NativeAdUtils.loadMediumNativeAd(
            nativeAdView = binding.cvNativeAd,
            shimmerStart = binding.shimmerNativeLayout,
            templateBinding = bindingAd.root,
            context = this,
            remFactor = 1,
            remainder = 0,
            preferenceKey = CommonKeys.NEW_MAIN_SCREEN_NATIVE,
            logTag = getString(R.string.native_ad_main)
        ) { nativeAd ->
            if (!isDestroyed) {
                // The isDestroyed check skips view work once the activity is gone, and
                // runOnUiThread moves that work to the main thread whichever thread the callback
                // arrives on.
                runOnUiThread {
                    try {
                        // Clear any existing views from binding.nativeAdContainer
                        binding.nativeAdContainer.removeAllViews()
                        // Inflate the ad view into bindingAd.root
                        NativeAdUtils.inflateMediumNativeMainAdView(nativeAd, bindingAd)
                        // Add the inflated view to the container
                        binding.nativeAdContainer.addView(bindingAd.root)
                        // Stop and hide the shimmer layout
                        binding.shimmerNativeLayout.stopShimmer()
                        // INVISIBLE rather than GONE keeps the placeholder's space in the layout.
                        binding.shimmerNativeLayout.visibility = View.INVISIBLE
                        // Show the ad container
                        binding.cvNativeAd.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        // Any failure while swapping in the ad view is logged and the shimmer is
                        // left as it was.
                        Log.e("NativeAd", "Error updating native ad", e)
                    }
                }
            }
        }
    }

    /**
     * Example: a press at 0 s sets the flag and shows the toast, a second press at 1.5 s calls
     * finishAffinity, and a press at 2.5 s just toasts again because the posted runnable has
     * already cleared the flag.
     */
    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            finishAffinity()
            return
        }
        this.doubleBackToExitPressedOnce = true
        Toast.makeText(this, "Tab again to exit", Toast.LENGTH_SHORT).show()

        Handler(Looper.getMainLooper()).postDelayed({
            doubleBackToExitPressedOnce = false
        }, 2000)
    }

    /**
     * llSave only swaps the first pair of buttons for the two feature buttons. Close and cancel
     * store COINS_WON as false so the dialog stays hidden on later launches, while the two feature
     * buttons dismiss it without clearing the flag.
     */
    fun showCoinsDialog() {
        val coinsDialog = Dialog(this)
        val coinsDialogBinding = CoinsDialogBinding.inflate(layoutInflater)
        coinsDialog.setContentView(coinsDialogBinding.root)
        coinsDialog.setCancelable(false)

        coinsDialogBinding.llSave.setOnClickListener {
            coinsDialogBinding.apply {
                llSave.invisible()
                llCancel.invisible()
                llFamilyAdd.visible()
                llNumberLocator.visible()
            }
        }
        coinsDialogBinding.ivClose.setOnClickListener {
            setBoolean(COINS_WON, false)
            coinsDialog.dismiss()
        }
        coinsDialogBinding.llCancel.setOnClickListener {
            setBoolean(COINS_WON, false)
            coinsDialog.dismiss()
        }
        coinsDialogBinding.llNumberLocator.setOnClickListener {
            coinsDialog.dismiss()
            startActivity(Intent(this, EnterNumberActivity::class.java))
        }
        coinsDialogBinding.llFamilyAdd.setOnClickListener {
            coinsDialog.dismiss()
            startActivity(Intent(this, FamilyLaunchActivity::class.java))
        }
        coinsDialog.setCanceledOnTouchOutside(false)
        coinsDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Nothing is shown unless COINS_WON is stored as true, even though all listeners are
        // already attached.
        if (getBoolean(COINS_WON)) coinsDialog.show()


    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar visible until its action is used or it is dismissed; if
     * the manager was never created, the snackbar is built but never shown.
     */
    private fun showSnackBarForCompleteUpdate() {
        val snackBar = Snackbar.make(
            findViewById(android.R.id.content),
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE
        )
        if (::appUpdateManager.isInitialized) {
            snackBar.setAction("Restart") {
                // completeUpdate installs the downloaded flexible update and restarts the app.
                appUpdateManager.completeUpdate()
            }
            snackBar.setActionTextColor(resources.getColor(android.R.color.white))
            snackBar.show()
        }
    }

    /**
     * Runs on every onStart, so the previous manager's listener is unregistered before the manager
     * is replaced; otherwise registrations would pile up across stops and starts.
     */
    private fun checkUpdate() {
        if (::appUpdateManager.isInitialized) appUpdateManager.unregisterListener(listener)
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.registerListener(listener)
        val info = appUpdateManager.appUpdateInfo
        // A flexible update flow starts only when an update is available and the flexible type is
        // allowed; request code 100 is the value onActivityResult checks.
        info.addOnSuccessListener { appUpdateInfo: AppUpdateInfo? ->
            if (appUpdateInfo?.updateAvailability() == com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE)
            ) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE,
                        this@NewMainActivity,
                        100
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Running the check in onStart ensures appUpdateManager exists before onResume's resume check.
     */
    override fun onStart() {
        super.onStart()
        checkUpdate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops the listener from calling back into a destroyed activity;
        // afterwards the splash flag is set to true and the moved flag to false.
        if (::appUpdateManager.isInitialized) appUpdateManager.unregisterListener(listener)
        TrialScreen.setSplash(true)
        TrialScreen.setMoved(false)
    }

    /**
     * When returning to the screen while a developer-triggered flexible update is still in
     * progress, the update flow is started again with the same request code 100.
     */
    override fun onResume() {
        super.onResume()
        if (::appUpdateManager.isInitialized) {
            appUpdateManager
                .appUpdateInfo
                ?.addOnSuccessListener { appUpdateInfo: AppUpdateInfo? ->
                    if (appUpdateInfo != null) {
                        if (appUpdateInfo.updateAvailability() == com.google.android.play.core.install.model.UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                            try {
                                appUpdateManager.startUpdateFlowForResult(
                                    appUpdateInfo,
                                    com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE,
                                    this@NewMainActivity,
                                    100
                                )
                            } catch (e: IntentSender.SendIntentException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the update flow's request code 100 are handled; any other request code
        // is ignored.
        if (requestCode == 100) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    Log.d("updateDresult", "Result Ok")
                }
                Activity.RESULT_CANCELED -> {
                    Log.d("updateDresult", "Result Cancelled")
                }
                // All three outcomes are only logged.
                com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    Log.d("updateDresult", "Update Failure")
                }
            }
        }
    }

}
