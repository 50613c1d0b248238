/*
 * Drives home (NewMainActivity) and the dashboard (DasboardSreen) under Robolectric, checking that
 * every tile, button and list row listed here starts the expected activity, and that the voice-map
 * entry passes recognized speech on to ManualSearchScreen. Each test starts from the @Before
 * state: the first run marked as done, language "us", both location permissions granted and a
 * fixed position set through TestSupport. open clicks a view and waits for the intent it starts,
 * row scrolls the RecyclerView so a row exists before it is clicked, and dashboard() chains home's
 * llAllFeatures tile into a set-up DasboardSreen. Each started intent is built into a real
 * activity, so the next step runs on the screen that a user would reach.
 */
package com.example.sreetview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.screens.DasboardSreen
import com.example.sreetview.screens.DistanceScreen
import com.example.sreetview.screens.EnterNumberActivity
import com.example.sreetview.screens.ISDScreen
import com.example.sreetview.screens.ManualSearchScreen
import com.example.sreetview.screens.NavigationScreen
import com.example.sreetview.screens.NewMainActivity
import com.example.sreetview.screens.SatelliteViewActivity
import com.example.sreetview.screens.SettingsScreen
import com.example.sreetview.screens.SevenWondersScreen
import com.example.sreetview.screens.StreetCountryListScreen
import com.example.sreetview.screens.SubscriptionActivity
import com.example.sreetview.screens.SubscriptionNewActivity
import com.example.sreetview.screens.WeatherStatusScreen
import com.example.sreetview.screens.family.FamilyLaunchActivity
import com.example.sreetview.screens.nearby.NearByScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Home (as a later run reaches it from the launcher), its tiles and the dashboard's entries. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    /**
     * A getter, so each use reads the application of the current Robolectric environment rather
     * than one captured when the instance was created.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun laterRunWithLocation() {
        // The value is discarded; reading the property only makes TestSupport initialize before
        // the screens are built.
        TestSupport.serverPort
        // Marking the first run as done sends screens down their later-run branches.
        PrefUtils.setBoolean(app, CommonKeys.IS_FIRST_COME_, false)
        PrefUtils.setString(app, "language_key", "us")
        // The location tiles and screens check these permissions before opening, so both are
        // granted up front.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        TestSupport.setPosition(48.8566, 2.3522)
    }

    /** Clicks the view and gives the intent that the screen starts (after the ad helper's turn). */
    private fun open(from: Activity, view: () -> View): Intent {
        view().performClick()
        // peekNextStartedActivity leaves the intent queued, so polling does not consume it;
        // nextStartedActivity then removes it, so a later open sees only intents started after
        // this click.
        assertTrue(TestSupport.waitUntil { shadowOf(from).peekNextStartedActivity() != null })
        return shadowOf(from).nextStartedActivity
    }

    /** Row i of rvDashboard, scrolled to as a user does and laid out by a frame. */
    private fun row(dashboard: DasboardSreen, i: Int): () -> View = {
        val rv = dashboard.findViewById<RecyclerView>(R.id.rvDashboard)
        rv.scrollToPosition(i)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun dashboard(): DasboardSreen {
        // Home is set up fully first, so the dashboard is built from the intent that home itself
        // starts, with whatever extras home adds.
        val home = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        val intent = open(home) { home.findViewById(R.id.llAllFeatures) }
        return Robolectric.buildActivity(DasboardSreen::class.java, intent).setup().get()
    }

    @Test
    fun everyHomeTileAndDashboardEntryOpensItsScreen() {
        val home = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        // Filled in by walk when the llAllFeatures tile opens DasboardSreen. The second walk needs
        // it, so that tile must stay in the first list or the !! below throws.
        var dashboard: DasboardSreen? = null
        // Each Triple is (activity clicked from, view lookup, expected screen). The lookup is a
        // lambda so it runs only at click time, which row needs in order to scroll first.
        fun walk(entries: List<Triple<Activity, () -> View, Class<out Activity>>>) {
            for ((from, view, screen) in entries) {
                val intent = open(from, view)
                assertEquals(screen.name, intent.component?.className)
                val opened = Robolectric.buildActivity(screen, intent).setup().get()
                TestSupport.waitUntil { true }
                // Only a dashboard opened from home is kept; the other screens are built and then
                // dropped.
                if (opened is DasboardSreen) dashboard = opened
            }
        }
        fun tile(id: Int): () -> View = { home.findViewById(id) }
        walk(
            listOf(
                Triple(home, tile(R.id.llPremium), SubscriptionActivity::class.java),
                Triple(home, tile(R.id.llFamilyLocator), FamilyLaunchActivity::class.java),
                Triple(home, tile(R.id.llStreetView), StreetCountryListScreen::class.java),
                Triple(home, tile(R.id.llNumberLocator), EnterNumberActivity::class.java),
                Triple(home, tile(R.id.llSettings), SettingsScreen::class.java),
                Triple(home, tile(R.id.llAllFeatures), DasboardSreen::class.java)
            )
        )
        val all = dashboard!!
        fun entry(id: Int): () -> View = { all.findViewById(id) }
        // Rows 0 to 5 are checked in adapter order, so reordering the dashboard's list means
        // reordering these entries.
        walk(
            listOf(
                Triple(all, entry(R.id.llEarthMap), ManualSearchScreen::class.java),
                Triple(all, entry(R.id.llStreetView), StreetCountryListScreen::class.java),
                Triple(all, entry(R.id.llFamousPlaces), SevenWondersScreen::class.java),
                Triple(all, entry(R.id.ivRemoveAds), SubscriptionNewActivity::class.java),
                Triple(all, entry(R.id.ivSettings), SettingsScreen::class.java),
                Triple(all, row(all, 0), NavigationScreen::class.java),
                Triple(all, row(all, 1), DistanceScreen::class.java),
                Triple(all, row(all, 2), NearByScreen::class.java),
                Triple(all, row(all, 3), ISDScreen::class.java),
                Triple(all, row(all, 4), SatelliteViewActivity::class.java),
                Triple(all, row(all, 5), WeatherStatusScreen::class.java)
            )
        )
    }

    @Test
    fun voiceMapHandsTheRecognizedTextToTheEarthMap() {
        val dashboard = dashboard()
        // Here open returns the speech recognition request rather than an activity intent.
        val listen = open(dashboard) { dashboard.findViewById(R.id.llVoiceMap) }
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.action)

        // A cancelled recognition opens nothing.
        shadowOf(dashboard).receiveResult(listen, Activity.RESULT_CANCELED, null)
        // null means the cancelled result started no activity.
        assertNull(shadowOf(dashboard).nextStartedActivity)

        // A single recognized string, so the search screen's "option" extra can only be that
        // string.
        val heard = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Paris"))
        shadowOf(dashboard).receiveResult(listen, Activity.RESULT_OK, heard)
        val search = shadowOf(dashboard).nextStartedActivity
        assertEquals(ManualSearchScreen::class.java.name, search.component?.className)
        assertEquals("Paris", search.getStringExtra("option"))
    }
}
