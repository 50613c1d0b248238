/*
 * Robolectric tests that drive the trial screen, both plan screens and the premium gates through
 * their views, then check which activity was started, whether the screen is finishing, and the
 * premium flag. Each test builds a screen with open and reads the next start from the
 * application's shadow. Routes depend on static state (TrialScreen.isSplash, the CommonKeys flags,
 * BillingStandIn.ownedProducts) and on the first-run preference. The @Before and @After methods
 * set that static state back so one test's changes do not carry into the next.
 */
package com.example.sreetview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingStandIn
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.screens.LanguageScreen
import com.example.sreetview.subscriptionAndBilling.Billing
import com.example.sreetview.screens.NewMainActivity
import com.example.sreetview.screens.SubscriptionActivity
import com.example.sreetview.screens.SubscriptionNewActivity
import com.example.sreetview.screens.TrialScreen
import com.example.sreetview.screens.UserManualScreen
import com.example.sreetview.screens.StreetCountryListScreen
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

/** The plans, and the premium check. */
@RunWith(RobolectricTestRunner::class)
class PlansTest {

    /**
     * This is a getter, so it is read on each use and follows the application Robolectric provides
     * for the current test.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // isSplash is static and some tests set it false. Setting it true gives each test the
        // splash route unless the test changes it.
        TrialScreen.isSplash = true
    }

    @After
    fun restore() {
        // Owned products and both trial flags are static and outlive the test, so they are cleared
        // here or a purchase or flag would leak into later tests.
        BillingStandIn.ownedProducts.clear()
        CommonKeys.TRIAL_MONTHLY = false
        CommonKeys.TRIAL_SCREEN_AT_GO_BASIC = false
    }

    /**
     * Runs the tasks already due on the main looper without moving the clock. Delayed work, such
     * as showing the close button, needs idleFor instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup takes the activity through create, start and resume. The idle that follows lets work
     * posted during startup run before any assertion.
     */
    private fun <T : Activity> open(screen: Class<T>): T =
        Robolectric.buildActivity(screen, Intent(app, screen)).setup().get().also { idle() }

    /**
     * Removes and returns the oldest recorded start, so repeated calls walk through the starts in
     * order. Null means nothing more was started.
     */
    private fun next(): String? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    /**
     * Writes false under IS_FIRST_COME_, which the tests use to make the screens behave as on a
     * later run rather than the first.
     */
    private fun laterRun() = PrefUtils.setBoolean(app, CommonKeys.IS_FIRST_COME_, false)

    private fun premium() = PrefUtils.isPremium(app)

    // Trial

    @Test
    fun trialOffersWeeklyPlanSubscribesUnpaidAndClosesToGuide() {
        val trial = open(TrialScreen::class.java)
        val b = trial.binding
        // With TRIAL_MONTHLY false, the price line ends in "/week " followed by the after_trial
        // string.
        assertTrue(b.tvMonthlyProAmount.text.endsWith("/week " + trial.getString(R.string.after_trial)))
        assertEquals(View.INVISIBLE, b.ivClose.visibility)
        b.cvSubscribe.performClick()
        idle()
        // Subscribing with nothing owned leaves premium off and starts no screen.
        assertFalse(premium())
        assertNull(next())
        // The close button only shows after the clock moves 2.5 s; plain idle would leave it
        // invisible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals(View.VISIBLE, b.ivClose.visibility)
        b.ivClose.performClick()
        // On a first run from the splash, closing opens the guide and finishes the trial screen.
        assertEquals(UserManualScreen::class.java.name, next())
        assertTrue(trial.isFinishing)
    }

    @Test
    fun trialPlanAndExitFollowFlagsAndRun() {
        CommonKeys.TRIAL_MONTHLY = true
        PrefUtils.setString(app, "key0", "1.49 USD")
        val monthly = open(TrialScreen::class.java)
        // With the monthly flag on, the price is the string stored under "key0" plus "/month ":
        // "1.49 USD" gives "1.49 USD/month " and then after_trial.
        assertEquals("1.49 USD/month " + monthly.getString(R.string.after_trial), monthly.binding.tvMonthlyProAmount.text.toString())
        // The flag is set after the screen is already open, and back press then leads home.
        CommonKeys.TRIAL_SCREEN_AT_GO_BASIC = true
        monthly.onBackPressed()
        assertEquals(NewMainActivity::class.java.name, next())

        CommonKeys.TRIAL_SCREEN_AT_GO_BASIC = false
        // With the go-basic flag off but on a later run, close leads home instead of to the guide.
        laterRun()
        open(TrialScreen::class.java).binding.ivClose.performClick()
        assertEquals(NewMainActivity::class.java.name, next())
    }

    // Plans

    @Test
    fun plansRadiosAndButtonFollowTheChoiceAndSubscribeStaysUnpaid() {
        val plans = open(SubscriptionActivity::class.java)
        val b = plans.binding
        assertEquals(View.VISIBLE, b.ivClose.visibility)
        assertTrue(b.tvWeeklyAmount.text.endsWith(" / Week"))
        b.cvSubscribe.performClick()
        // Subscribing before a plan is picked only shows a toast.
        assertEquals(plans.getString(R.string.select_a_subscription_desc), ShadowToast.getTextOfLatestToast())

        b.clWeekly.performClick()
        // Clicking a row checks its radio and clears the other three, so only one is checked.
        assertEquals(listOf(true, false, false, false), listOf(b.rdWeekly, b.rdMonthly, b.rdWeeklyPro, b.rdMonthlyPro).map { it.isChecked })
        assertEquals(plans.getString(R.string.buy_now_weekly), b.tvUpGrade.text.toString())
        // Checking the radio directly has the same effect on the others and on the button text as
        // clicking its row.
        b.rdMonthlyPro.isChecked = true
        assertEquals(listOf(false, false, false, true), listOf(b.rdWeekly, b.rdMonthly, b.rdWeeklyPro, b.rdMonthlyPro).map { it.isChecked })
        assertEquals(plans.getString(R.string.buy_monthly_pro_plan), b.tvUpGrade.text.toString())
        b.clWeekPro.performClick()
        assertEquals(plans.getString(R.string.buy_weekly_pro_plan), b.tvUpGrade.text.toString())
        b.clMonthly.performClick()
        assertEquals(plans.getString(R.string.buy_now_monthly), b.tvUpGrade.text.toString())

        b.cvSubscribe.performClick()
        idle()
        assertFalse(premium())
        assertNull(next())
        plans.onBackPressed()
        // Back press does not close this screen.
        assertFalse(plans.isFinishing)
        b.tvGoBasic.performClick()
        // On a first run from the splash, go basic leads home and finishes the screen.
        assertEquals(NewMainActivity::class.java.name, next())
        assertTrue(plans.isFinishing)
    }

    @Test
    fun plansOnLaterRunsReadRemoteConfigAndGoBasicByRoute() {
        CommonKeys.TRIAL_MONTHLY = true
        open(SubscriptionActivity::class.java)
        // On the first run, opening the screen leaves TRIAL_MONTHLY as the test set it.
        assertTrue(CommonKeys.TRIAL_MONTHLY)

        laterRun()
        val splash = open(SubscriptionActivity::class.java)
        // On a later run, opening the screen rewrites TRIAL_MONTHLY, here to false.
        assertFalse(CommonKeys.TRIAL_MONTHLY)
        splash.binding.ivClose.performClick()
        assertEquals(NewMainActivity::class.java.name, next())
        // From the splash, close starts home but does not finish this screen.
        assertFalse(splash.isFinishing)

        TrialScreen.isSplash = false
        val fromHome = open(SubscriptionActivity::class.java)
        fromHome.binding.tvGoBasic.performClick()
        // Opened with isSplash false, go basic starts nothing and only finishes this screen.
        assertNull(next())
        assertTrue(fromHome.isFinishing)
    }

    // Plans (new)

    @Test
    fun newPlansPickWeeklyMonthlyOrLifetimeAndStayUnpaid() {
        PrefUtils.setString(app, "key1", "0.49 USD")
        val plans = open(SubscriptionNewActivity::class.java)
        val b = plans.binding
        // Only the weekly value is stored by this test, under "key1". The monthly and lifetime
        // figures shown are the screen's own.
        assertEquals(listOf("0.49 USD", "1.99 USD", "6.46 USD"), listOf(b.tvWeeklyAmount, b.tvMonthlyAmount, b.tvLifetimeAmount).map { it.text.toString() })
        // At start only the monthly badge shows.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), listOf(b.weeklyOff, b.monthlyOff, b.lifetimeOff).map { it.visibility })
        assertEquals(View.INVISIBLE, b.ivClose.visibility)
        // Here the close button appears once the clock moves 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(View.VISIBLE, b.ivClose.visibility)

        b.clLifetime.performClick()
        // Picking a plan moves the badge to that plan alone.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(b.weeklyOff, b.monthlyOff, b.lifetimeOff).map { it.visibility })
        b.cvSubscribe.performClick()
        idle()
        b.clWeekly.performClick()
        assertEquals(View.VISIBLE, b.weeklyOff.visibility)
        b.cvSubscribe.performClick()
        idle()
        assertFalse(premium())
        assertNull(next())
        plans.onBackPressed()
        assertFalse(plans.isFinishing)
        b.tvGoBasic.performClick()
        // This screen's go basic leads to the guide on a first run, where the older plans screen
        // leads home.
        assertEquals(UserManualScreen::class.java.name, next())
        assertTrue(plans.isFinishing)
    }

    @Test
    fun newPlansGoBasicByRoute() {
        laterRun()
        // On a later run, go basic leads home.
        open(SubscriptionNewActivity::class.java).binding.tvGoBasic.performClick()
        assertEquals(NewMainActivity::class.java.name, next())
        TrialScreen.isSplash = false
        val fromDashboard = open(SubscriptionNewActivity::class.java)
        fromDashboard.binding.ivClose.performClick()
        // Opened with isSplash false, close only finishes the screen.
        assertNull(next())
        assertTrue(fromDashboard.isFinishing)
    }

    // Premium

    @Test
    fun paidUserPassesEveryGate() {
        BillingStandIn.ownedProducts["monthly_pro"] = BillingClient.ProductType.SUBS
        // Owning a product does not set premium by itself; the flag stays off until a screen
        // checks purchases.
        assertFalse(premium())
        open(SubscriptionActivity::class.java)
        // Opening the plans screen checks purchases and turns premium on.
        assertTrue(premium())

        PrefUtils.setString(app, "language_key", "us")
        open(LanguageScreen::class.java).binding.btnBack.performClick()
        // With a language stored and premium on, back on the language screen leads home.
        assertEquals(NewMainActivity::class.java.name, next())

        val guide = open(UserManualScreen::class.java)
        guide.binding.viewpager.currentItem = 4
        guide.binding.tvSkip.performClick()
        idle()
        // On page index 4, skip shows no dialog for a paid user and goes home.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)
        assertEquals(NewMainActivity::class.java.name, next())

        // Home asks for no native ad, and its tiles go on without an interstitial.
        val home = Robolectric.buildActivity(NewMainActivity::class.java).create().get()
        // The activity was only created, not resumed, and the ad card is already gone.
        assertEquals(View.GONE, home.binding.cvNativeAd.visibility)
        home.binding.llStreetView.performClick()
        assertEquals(StreetCountryListScreen::class.java.name, next())
    }

    @Test
    fun premiumHoldsWhileSubscriptionOrLifetimeIsOwned() {
        // Lifetime is owned as an in-app product, not a subscription.
        BillingStandIn.ownedProducts["lifetime"] = BillingClient.ProductType.INAPP
        // The controller is kept so the screen can be paused and resumed later.
        val plans = Robolectric.buildActivity(SubscriptionNewActivity::class.java).setup()
        idle()
        assertTrue(premium())
        // The lifetime purchase alone keeps premium when only the subscriptions are checked.
        Billing.verifySubPurchase(plans.get())
        idle()
        assertTrue(premium())
        BillingStandIn.ownedProducts.clear()
        plans.pause().resume()
        idle()
        // After the owned products are cleared, pause and resume make the screen check again and
        // premium turns off. The flag follows each check rather than staying on.
        assertFalse(premium())
    }
}
