/*
 * Covers launch through ColdStartScreen, the language choice, the user guide, home, settings and
 * ad placements. open builds each screen and idles the main looper so posted work has run, and
 * next() pops the oldest intent the application's shadow recorded, so each check sees the next
 * activity that was started. TrialScreen.isSplash, the CommonKeys trial and swipe flags, and the
 * default Locale are static, so @Before and @After reset them to keep one test's changes out of
 * the next. Dialogs are looked up through ShadowDialog and count only while showing, and rows are
 * tapped by their visible text, as a user would.
 */
package com.example.sreetview

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.screens.ColdStartScreen
import com.example.sreetview.screens.DasboardSreen
import com.example.sreetview.screens.EnterNumberActivity
import com.example.sreetview.screens.LanguageScreen
import com.example.sreetview.screens.NewMainActivity
import com.example.sreetview.screens.SettingsScreen
import com.example.sreetview.screens.StreetCountryListScreen
import com.example.sreetview.screens.SubscriptionActivity
import com.example.sreetview.screens.TrialScreen
import com.example.sreetview.screens.UserManualScreen
import com.example.sreetview.screens.family.FamilyLaunchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

/** Start, language, guide, home, settings and ads. */
@RunWith(RobolectricTestRunner::class)
class FirstRunAndHomeTest {

    /**
     * A getter, so each use reads the application of the current Robolectric environment.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Each test starts on the splash path; the tests that need the path from home or settings
        // clear this themselves.
        TrialScreen.isSplash = true
    }

    @After
    fun restore() {
        // The language test applies French, and several tests set these flags, so all are put back
        // for the next test.
        Locale.setDefault(Locale.US)
        CommonKeys.TRIAL_SCREEN = false
        CommonKeys.TRIAL_SCREEN_AFTER_LANGUAGE_2ND_TIME = false
        CommonKeys.INTER_BOARDING_SWIPE = false
    }

    /**
     * Runs tasks already due on the main looper without moving its clock; delayed work needs
     * idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> open(screen: Class<T>, intent: Intent = Intent(app, screen)): T =
        Robolectric.buildActivity(screen, intent).setup().get().also { idle() }

    private fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun laterRun() = PrefUtils.setBoolean(app, CommonKeys.IS_FIRST_COME_, false)

    /**
     * Only the newest dialog, and only while it shows, so a dismissed dialog reads as null.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * A depth-first search in child order that returns the first TextView whose whole text equals
     * [text].
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the row that shows [text], as a user does. */
    private fun tap(root: View, text: String) {
        var row = find(root, text)!!
        // The matched text usually sits inside a row, so the search climbs to the nearest
        // clickable ancestor and clicks that.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        idle()
    }

    // Start

    @Test
    fun launcherHandsOnToLanguageOnFirstRunAndHomeLater() {
        // The package's launch intent, so ColdStartScreen is started the way the launcher starts
        // it.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val first = Robolectric.buildActivity(ColdStartScreen::class.java, launch).setup().get()
        // 3.2 seconds of looper time lets the start progress reach 100% and the hand-off run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200))
        assertEquals("100%", first.binding.tvProgress.text.toString())
        assertEquals(LanguageScreen::class.java.name, next()!!.component!!.className)
        // A first run stores "us" as the language.
        assertEquals("us", PrefUtils.getLangString(app, "language_key"))
        assertTrue(first.isFinishing)

        // On a later run the same launch goes home instead of to the language screen.
        laterRun()
        Robolectric.buildActivity(ColdStartScreen::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200))
        assertEquals(NewMainActivity::class.java.name, next()!!.component!!.className)
    }

    // Language

    @Test
    fun languagePickedAndAppliedGoesToGuideOnFirstRun() {
        PrefUtils.setString(app, "language_key", "us")
        val screen = open(LanguageScreen::class.java)
        val b = screen.binding
        // Eleven languages are listed, and the confirm button stays hidden until one is tapped.
        assertEquals(11, b.rvLanguages.adapter!!.itemCount)
        assertEquals(View.VISIBLE, b.rvLanguages.visibility)
        assertEquals(View.INVISIBLE, b.btnBack.visibility)
        // The native ad is asked for on a first run; no fill hides its card and shimmer.
        assertEquals(View.GONE, b.cvNativeAd.visibility)
        assertEquals(View.GONE, b.shimmerLayout.visibility)

        // Tapping a language only stores it under language_key_temp and reveals the button; back
        // does not leave the screen yet.
        tap(b.rvLanguages, "Français")
        assertEquals(View.VISIBLE, b.btnBack.visibility)
        assertEquals("fr", PrefUtils.getString(app, "language_key_temp"))
        screen.onBackPressed()
        assertFalse(screen.isFinishing)

        // The button applies the choice: "fr" moves into language_key and into the configuration's
        // locale, then the guide opens.
        b.btnBack.performClick()
        idle()
        assertEquals("fr", PrefUtils.getLangString(app, "language_key"))
        assertEquals("fr", screen.resources.configuration.locales[0].language)
        assertEquals(UserManualScreen::class.java.name, next()!!.component!!.className)
    }

    @Test
    fun languageRoutesByTrialFlagsAndRun() {
        PrefUtils.setString(app, "language_key", "us")
        val first = open(LanguageScreen::class.java)
        // Set after the screen is open, as the flag is read only when the button is clicked.
        CommonKeys.TRIAL_SCREEN = true
        first.binding.btnBack.performClick()
        assertEquals(TrialScreen::class.java.name, next()!!.component!!.className)

        // Later runs: the splash path goes to the plans, from home it goes back home.
        laterRun()
        // Later run on the splash path: the native ad is hidden, and confirming goes to the plans
        // and finishes.
        val splash = open(LanguageScreen::class.java)
        assertEquals(View.GONE, splash.binding.cvNativeAd.visibility)
        splash.binding.btnBack.performClick()
        assertEquals(SubscriptionActivity::class.java.name, next()!!.component!!.className)
        assertTrue(splash.isFinishing)

        val trial = open(LanguageScreen::class.java)
        // With this flag set, a later run goes to TrialScreen instead of the plans.
        CommonKeys.TRIAL_SCREEN_AFTER_LANGUAGE_2ND_TIME = true
        trial.binding.btnBack.performClick()
        assertEquals(TrialScreen::class.java.name, next()!!.component!!.className)

        // Cleared to stand for arriving from home: confirming returns home with
        // FLAG_ACTIVITY_CLEAR_TOP, and back finishes the screen.
        TrialScreen.isSplash = false
        val fromHome = open(LanguageScreen::class.java)
        fromHome.binding.btnBack.performClick()
        val home = next()!!
        assertEquals(NewMainActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        fromHome.onBackPressed()
        assertTrue(fromHome.isFinishing)
    }

    // Guide

    @Test
    fun guideRunsThroughItsPagesToHome() {
        val guide = open(UserManualScreen::class.java)
        val b = guide.binding
        // Five pages, and each tvSkip click moves one page forward.
        assertEquals(5, b.viewpager.adapter!!.count)
        assertEquals(View.GONE, b.cvNativeAd.visibility)
        // Three skips move from page 0 to page 3, which is the page that opens the rate dialog.
        repeat(3) { b.tvSkip.performClick(); idle() }
        assertEquals(3, b.viewpager.currentItem)
        assertEquals(guide.getString(R.string.distance_finder_), b.tvTitle.text.toString())
        // The rate dialog on the fourth page.
        dialog()!!.findViewById<View>(R.id.llCancel).performClick()
        assertNull(dialog())
        // After the rate dialog is cancelled, one skip reaches page 4 and the next opens the
        // premium dialog, whose tvGoBasic goes home and finishes the guide.
        b.tvSkip.performClick()
        idle()
        assertEquals(4, b.viewpager.currentItem)
        b.tvSkip.performClick()
        idle()
        dialog()!!.findViewById<View>(R.id.tvGoBasic).performClick()
        assertEquals(NewMainActivity::class.java.name, next()!!.component!!.className)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun guideRateDialogAndPremiumDialogExits() {
        val guide = open(UserManualScreen::class.java)
        // Setting the page directly, without tvSkip, also opens the rate dialog.
        guide.binding.viewpager.currentItem = 3
        idle()
        var rate = dialog()!!
        // Two stars switch the button to "Feedback", and saving opens a mail chooser around an
        // ACTION_SENDTO intent.
        rate.findViewById<android.widget.RatingBar>(R.id.ratingBar).rating = 2f
        assertEquals("Feedback", rate.findViewById<TextView>(R.id.tvRate).text.toString())
        rate.findViewById<View>(R.id.llSave).performClick()
        val mail = next()!!
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        val inner = mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, inner.action)

        // Page 2 first, so landing on page 3 is a page change again and the rate dialog reopens.
        guide.binding.viewpager.currentItem = 2
        guide.binding.viewpager.currentItem = 3
        idle()
        rate = dialog()!!
        // Five stars switch the button to "Rate Us"; saving closes the dialog and starts no
        // recorded activity.
        rate.findViewById<android.widget.RatingBar>(R.id.ratingBar).rating = 5f
        assertEquals("Rate Us", rate.findViewById<TextView>(R.id.tvRate).text.toString())
        rate.findViewById<View>(R.id.llSave).performClick()
        idle()
        assertNull(dialog())
        assertNull(next())

        guide.binding.viewpager.currentItem = 4
        guide.binding.tvSkip.performClick()
        idle()
        // On the premium dialog, subscribe opens the plans with the boarding extra set to true.
        dialog()!!.findViewById<View>(R.id.cvSubscribe).performClick()
        val plans = next()!!
        assertEquals(SubscriptionActivity::class.java.name, plans.component!!.className)
        assertTrue(plans.getBooleanExtra(CommonKeys.isComeFromBoarding(), false))

        val again = open(UserManualScreen::class.java)
        again.binding.viewpager.currentItem = 4
        again.binding.tvSkip.performClick()
        idle()
        // Closing the premium dialog from a fresh guide goes home instead.
        dialog()!!.findViewById<View>(R.id.ivClose).performClick()
        assertEquals(NewMainActivity::class.java.name, next()!!.component!!.className)
    }

    @Test
    fun guideFromSettingsShowsNoAdNorRateAndGoesBack() {
        // A later run reached from settings: the ad card is INVISIBLE rather than GONE, page 3
        // shows no rate dialog, and tvGoBasic only finishes the guide.
        laterRun()
        TrialScreen.isSplash = false
        val guide = open(UserManualScreen::class.java)
        assertEquals(View.INVISIBLE, guide.binding.cvNativeAd.visibility)
        guide.binding.viewpager.currentItem = 3
        idle()
        assertNull(dialog())
        guide.binding.viewpager.currentItem = 4
        guide.binding.tvSkip.performClick()
        idle()
        dialog()!!.findViewById<View>(R.id.tvGoBasic).performClick()
        assertNull(next())
        assertTrue(guide.isFinishing)
    }

    // Home

    @Test
    fun homeTilesOpenTheirScreens() {
        val home = open(NewMainActivity::class.java)
        // Home ends the first run, through PrefUtils' forms without a Context.
        assertFalse(PrefUtils.getFirstComeBoolean(app, CommonKeys.IS_FIRST_COME_))
        // Opening home also clears isSplash, so later screens take the path from home.
        assertFalse(TrialScreen.isSplash)
        val b = home.binding
        assertEquals(View.GONE, b.cvNativeAd.visibility)
        // Premium and settings start their screens at once, with no idle needed.
        b.llPremium.performClick()
        assertEquals(SubscriptionActivity::class.java.name, next()!!.component!!.className)
        b.llSettings.performClick()
        assertEquals(SettingsScreen::class.java.name, next()!!.component!!.className)
        // The tiles go through the interstitial helper: the loader waits on the ad, which fails.
        b.llAllFeatures.performClick()
        assertNull(next())
        // Idling lets the failed ad load report back, after which the dashboard is started.
        idle()
        assertEquals(DasboardSreen::class.java.name, next()!!.component!!.className)
        b.llStreetView.performClick()
        idle()
        assertEquals(StreetCountryListScreen::class.java.name, next()!!.component!!.className)
    }

    @Test
    fun homeChecksLocationBeforeFamilyAndNumberTiles() {
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // With both providers off, the family tile sends the user to the location settings with a
        // toast.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val home = open(NewMainActivity::class.java)
        home.binding.llFamilyLocator.performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next()!!.action)
        assertEquals("Your location provider is turned off. Please turn it on.", ShadowToast.getTextOfLatestToast())

        // GPS on but no permission: the tiles show a rationale dialog and start nothing until it
        // is answered; saving it starts Dexter's permission activity.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        home.binding.llFamilyLocator.performClick()
        idle()
        assertNull(next())
        dialog()!!.findViewById<View>(R.id.llCancel).performClick()
        assertNull(dialog())
        home.binding.llNumberLocator.performClick()
        idle()
        dialog()!!.findViewById<View>(R.id.llSave).performClick()
        idle()
        assertNull(dialog())
        assertEquals("com.karumi.dexter.DexterActivity", next()!!.component!!.className)

        // A coarse grant alone is enough for both tiles to open their screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        home.binding.llFamilyLocator.performClick()
        idle()
        assertEquals(FamilyLaunchActivity::class.java.name, next()!!.component!!.className)
        home.binding.llNumberLocator.performClick()
        idle()
        assertEquals(EnterNumberActivity::class.java.name, next()!!.component!!.className)
    }

    @Test
    fun afterTheRationaleHomeStillAsksForLocation() {
        TestSupport.forgetOpenPermissionRequest()
        val home = open(NewMainActivity::class.java)
        home.binding.llNumberLocator.performClick()
        idle()
        // Saving the rationale starts a request that includes fine location and leaves an
        // AlertDialog showing.
        dialog()!!.findViewById<View>(R.id.llSave).performClick()
        idle()
        assertTrue(TestSupport.permissionsAskedAfterRationale(next()!!)!!.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        assertTrue(dialog() is androidx.appcompat.app.AlertDialog)
    }

    @Test
    fun homeShowsCoinsDialogOnlyWhileCoinsWon() {
        // While COINS_WON is true, home shows the coins dialog when it opens.
        PrefUtils.setBoolean(app, CommonKeys.COINS_WON, true)
        open(NewMainActivity::class.java)
        val coins = dialog()!!
        // Saving hides its own button and reveals llNumberLocator, which opens EnterNumberActivity
        // and dismisses the dialog.
        coins.findViewById<View>(R.id.llSave).performClick()
        assertEquals(View.INVISIBLE, coins.findViewById<View>(R.id.llSave).visibility)
        assertEquals(View.VISIBLE, coins.findViewById<View>(R.id.llNumberLocator).visibility)
        coins.findViewById<View>(R.id.llNumberLocator).performClick()
        assertEquals(EnterNumberActivity::class.java.name, next()!!.component!!.className)
        assertFalse(coins.isShowing)

        open(NewMainActivity::class.java)
        // Closing the dialog clears COINS_WON, so the next home shows no dialog.
        dialog()!!.findViewById<View>(R.id.ivClose).performClick()
        assertFalse(PrefUtils.getBoolean(app, CommonKeys.COINS_WON))
        open(NewMainActivity::class.java)
        assertNull(dialog())
    }

    @Test
    fun homeLeavesOnTwoBacksWithinTwoSeconds() {
        val home = open(NewMainActivity::class.java)
        home.onBackPressed()
        assertFalse(home.isFinishing)
        assertEquals("Tab again to exit", ShadowToast.getTextOfLatestToast())
        // 2.1 seconds passes the two-second window, so the next back counts as a first press again
        // and shows the toast once more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        home.onBackPressed()
        assertFalse(home.isFinishing)
        // The third back falls inside the window opened by the second, so home finishes.
        home.onBackPressed()
        assertTrue(home.isFinishing)
        // Leaving does not ask for one more back.
        assertEquals(2, ShadowToast.shownToastCount())
    }

    // Settings

    @Test
    fun settingsOpenGuideLanguageShareMoreAndPrivacy() {
        val settings = open(SettingsScreen::class.java)
        val b = settings.binding
        b.clManual.performClick()
        assertEquals(UserManualScreen::class.java.name, next()!!.component!!.className)
        b.clLangugae.performClick()
        assertEquals(LanguageScreen::class.java.name, next()!!.component!!.className)
        b.clShare.performClick()
        val share = next()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text ends with the app's store details path.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.example.sreetview"))
        b.clMore.performClick()
        assertTrue(next()!!.data.toString().startsWith("https://play.google.com/store/apps/developer"))
        b.clPrivacy.performClick()
        assertEquals(Intent.ACTION_VIEW, next()!!.action)
        // Expected false once the share, more-apps and privacy intents have been started.
        assertFalse(TrialScreen.canShowOpenAd)
        b.btnBack.performClick()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun settingsRateGoesToStoreAboveThreeStarsElseToFeedbackMail() {
        val settings = open(SettingsScreen::class.java)
        // Four stars go to the market details link for the package.
        settings.binding.clRate.performClick()
        var rate = dialog()!!
        rate.findViewById<android.widget.RatingBar>(R.id.ratingBar).rating = 4f
        rate.findViewById<View>(R.id.llSave).performClick()
        assertEquals("market://details?id=com.example.sreetview", next()!!.data.toString())

        settings.binding.clRate.performClick()
        rate = dialog()!!
        // Three stars switch to "Feedback", and saving opens a chooser around a "mailto:" intent.
        rate.findViewById<android.widget.RatingBar>(R.id.ratingBar).rating = 3f
        assertEquals("Feedback", rate.findViewById<TextView>(R.id.tvRate).text.toString())
        rate.findViewById<View>(R.id.llSave).performClick()
        val inner = next()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:", inner.data.toString())
    }

    // Ads: every load fails; each place hides its ad and the screen goes on.

    @Test
    fun adPlacesHideOnNoFillAndScreensGoOn() {
        // The guide's swipe interstitial, when on: the page moves once the ad has failed.
        val guide = open(UserManualScreen::class.java)
        // The flag is set after the guide is open, as it is read when tvSkip is clicked: the page
        // stays at 1 until idling lets the ad fail, then moves to 2.
        guide.binding.viewpager.currentItem = 1
        CommonKeys.INTER_BOARDING_SWIPE = true
        guide.binding.tvSkip.performClick()
        assertEquals(1, guide.binding.viewpager.currentItem)
        idle()
        assertEquals(2, guide.binding.viewpager.currentItem)

        // Home's native ad is asked for: its card waits until the load has failed.
        val controller = Robolectric.buildActivity(NewMainActivity::class.java).create()
        val home = controller.get()
        assertEquals(View.VISIBLE, home.binding.cvNativeAd.visibility)
        assertTrue(home.binding.shimmerNativeLayout.isShimmerStarted)
        controller.start().resume().visible()
        idle()
        assertEquals(View.GONE, home.binding.cvNativeAd.visibility)
        assertFalse(home.binding.shimmerNativeLayout.isShimmerStarted)

        // The dashboard's banner and the street list's native ad are both gone once set up and
        // idled.
        val dashboard = open(DasboardSreen::class.java)
        assertEquals(View.GONE, dashboard.binding.bannerContainer.visibility)
        val street = open(StreetCountryListScreen::class.java)
        assertEquals(View.GONE, street.binding.cvNativeAd.visibility)
    }
}
