/*
 * Drives the nearby-places flow end to end under Robolectric. NearByScreen lists categories and
 * filters them as text is typed. A tapped category opens POIListScreen, which searches around the
 * device position a second after start and fills both its list and mPoiMarkers. A tapped place
 * opens LocatePOIScreen, which centres its map on the place, and its navigate button hands the
 * point and name to NavigationToPOIScreen through that screen's static fields. Each test sets a
 * fake position through TestSupport, and the searches run off the main thread, so every result is
 * waited for with TestSupport.waitUntil.
 */
package com.example.sreetview

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.sreetview.screens.nearby.LocatePOIScreen
import com.example.sreetview.screens.nearby.NavigationToPOIScreen
import com.example.sreetview.screens.nearby.NearByScreen
import com.example.sreetview.screens.nearby.POIListScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Nearby places from the dashboard: the category screen, the places of a category around the
 * position (from the stub server's Overpass), one place located, and navigation to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestSupport.Geocoding::class])
class NearbyPlacesTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The point the test expects for Le Procope, compared by equality against the list's marker
     * and the navigation end point.
     */
    private val procope = GeoPoint(48.8530, 2.3389)

    @Before
    fun setUp() {
        // The value is discarded; the property is only read so that whatever its getter prepares
        // is in place before any screen starts searching.
        TestSupport.serverPort
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // These fields are static and outlive any one activity, so they are cleared here;
        // otherwise the navigation assertions could pass on values left over from an earlier test.
        NavigationToPOIScreen.address2 = null
        NavigationToPOIScreen.endPoint = null
    }

    private fun rows(list: RecyclerView): List<View> {
        // A RecyclerView creates view holders only once it is laid out. The 4000 px height lets
        // every row used here bind; otherwise findViewHolderForAdapterPosition returns null for
        // off-screen positions and the !! throws.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // When no adapter is set, itemCount falls back to 0, so the result is an empty list
        // instead of an error.
        return (0 until (list.adapter?.itemCount ?: 0)).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun name(row: View) = row.findViewById<TextView>(R.id.tvName).text.toString()

    /** The places of the category, after the screen's automatic search (a second after the fix). */
    private fun places(feature: String): POIListScreen {
        // The "icon" extra is required by the screen's intent contract but has no effect on the
        // search.
        val intent = Intent(app, POIListScreen::class.java).putExtra("feature", feature).putExtra("icon", R.drawable.park)
        val screen = Robolectric.buildActivity(POIListScreen::class.java, intent).setup().get()
        // Advances the main looper clock by one second so the screen's delayed automatic search is
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Waits for either a result or a toast, so the error path returns too; the assertion fails
        // only if neither arrives within waitUntil's limit.
        assertTrue(TestSupport.waitUntil { screen.mPOIs != null || ShadowToast.getTextOfLatestToast() != null })
        return screen
    }

    @Test
    fun aCategoryListsItsPlacesAroundThePositionAndOneIsLocatedAndNavigatedTo() {
        TestSupport.setPosition(48.8606, 2.3376)
        val categories = Robolectric.buildActivity(NearByScreen::class.java, Intent(app, NearByScreen::class.java)).setup().get()
        // Unfiltered, the category list has 30 rows.
        assertEquals(30, rows(categories.binding.rvNearByPlaces).size)
        // Setting the text triggers the filter at once; "rest" leaves only Restaurant.
        categories.binding.etSearch.setText("rest")
        val shown = rows(categories.binding.rvNearByPlaces)
        assertEquals(listOf("Restaurant"), shown.map { name(it) })
        shown[0].performClick()
        val opened = shadowOf(categories).nextStartedActivity
        assertEquals(POIListScreen::class.java.name, opened.component?.className)
        assertEquals("restaurant", opened.getStringExtra("feature"))
        // The restaurant category sends the fast_food drawable as its icon.
        assertEquals(R.drawable.fast_food, opened.getIntExtra("icon", 0))

        val list = Robolectric.buildActivity(POIListScreen::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The loading card is hidden and mPOIs is set only after the search completes, so both are
        // required before the rows are read.
        assertTrue(TestSupport.waitUntil { list.binding.cvLoading.visibility == View.GONE && list.mPOIs != null })
        val found = rows(list.binding.rvNearByPlaces)
        assertEquals(listOf("Le Procope"), found.map { name(it) })
        // The address row shows "latitude, longitude" from Double.toString, so 48.8530 appears as
        // 48.853.
        assertEquals("48.853, 2.3389", found[0].findViewById<TextView>(R.id.tvAddress).text.toString())
        // A single marker is expected, placed at the place's own coordinates.
        assertEquals(procope, list.mPoiMarkers!!.items.single().position)

        found[0].performClick()
        val locate = shadowOf(list).nextStartedActivity
        assertEquals(LocatePOIScreen::class.java.name, locate.component?.className)
        val place = Robolectric.buildActivity(LocatePOIScreen::class.java, locate).setup().get()
        assertEquals("Le Procope", place.binding.tvAddress.text.toString())
        // Four seconds of looper time let the map's delayed centring run before the centre is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The centre is compared within 1e-4 degrees, about 11 m of latitude.
        assertEquals(procope.latitude, place.binding.mapview.mapCenter.latitude, 1e-4)
        assertEquals(procope.longitude, place.binding.mapview.mapCenter.longitude, 1e-4)

        place.binding.ivNavigate.performClick()
        assertEquals(NavigationToPOIScreen::class.java.name, shadowOf(place).nextStartedActivity.component?.className)
        assertEquals(procope, NavigationToPOIScreen.endPoint)
        assertEquals("Le Procope", NavigationToPOIScreen.address2)
        // Starting navigation also finishes the locate screen.
        assertTrue(place.isFinishing)
    }

    @Test
    fun searchingAgainListsEachPlaceOnce() {
        TestSupport.setPosition(48.8606, 2.3376)
        val screen = places("cafe")
        assertEquals(listOf("Café de Flore"), rows(screen.binding.rvNearByPlaces).map { name(it) })
        // Cleared so the wait below sees the second search's result rather than the first one's.
        screen.mPOIs = null
        screen.binding.btnSearch.performClick()
        assertTrue(TestSupport.waitUntil { screen.mPOIs != null })
        // A repeated search must still give one row and one marker, not the earlier results plus
        // the new ones.
        assertEquals(listOf("Café de Flore"), rows(screen.binding.rvNearByPlaces).map { name(it) })
        assertEquals(1, screen.mPoiMarkers!!.items.size)
    }

    @Test
    fun aCategoryWithNothingNearbyListsNothing() {
        TestSupport.setPosition(48.8606, 2.3376)
        val none = places("zoo")
        assertEquals(0, none.mPOIs!!.size)
        // An empty result leaves the list without an adapter and hides the loading card.
        assertNull(none.binding.rvNearByPlaces.adapter)
        assertEquals(View.GONE, none.binding.cvLoading.visibility)
    }

    @Test
    fun withoutAPositionTheSearchFindsNothing() {
        // Unlike the other tests, no TestSupport.setPosition call is made here, although
        // permissions are still granted in setUp.
        val screen = Robolectric.buildActivity(POIListScreen::class.java, Intent(app, POIListScreen::class.java).putExtra("feature", "cafe")).setup().get()
        screen.binding.btnSearch.performClick()
        assertTrue(TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() != null })
        // The toast names the requested feature, here "cafe".
        assertEquals("Technical issue when getting cafe POI.", ShadowToast.getTextOfLatestToast())
        assertNull(screen.binding.rvNearByPlaces.adapter)
    }
}
