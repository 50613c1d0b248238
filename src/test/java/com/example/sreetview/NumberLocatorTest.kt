/*
 * Covers number lookup from start to finish. EnterNumberActivity checks the typed digits against
 * the picked country and passes the national digits as "NUMBER" to NumberDetailActivity. That
 * screen looks the number up among the Firestore "users" documents written by addUser and shows
 * the name, country and city. Its map card opens LocateActivity, which shows the number in several
 * forms, centres its map on the city and sends country details and the country map to
 * SubscriptionActivity unless the user is premium. Premium comes from BillingStandIn.ownedProducts
 * through Billing.verifySubPurchase, and those products are cleared after every test.
 */
package com.example.sreetview

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingStandIn
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.models.UserData
import com.example.sreetview.screens.CountryInformationScreen
import com.example.sreetview.screens.EnterNumberActivity
import com.example.sreetview.screens.LocateActivity
import com.example.sreetview.screens.ManualSearchScreen
import com.example.sreetview.screens.NumberDetailActivity
import com.example.sreetview.screens.SubscriptionActivity
import com.example.sreetview.screens.family.CirclesActivity
import com.example.sreetview.screens.family.FamilyLaunchActivity
import com.example.sreetview.subscriptionAndBilling.Billing
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The number locator: EnterNumberActivity, NumberDetailActivity, the sorry dialog, LocateActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestSupport.Geocoding::class])
class NumberLocatorTest {

    /**
     * The application context, used for starting screens and for reading expected string
     * resources.
     */
    private val app: Context = RuntimeEnvironment.getApplication()

    @After
    fun unpaid() {
        BillingStandIn.ownedProducts.clear()
    }

    /**
     * Writes a document with a generated id; phoneNumber is stored in international form with "+"
     * and country code, and members is an empty list.
     */
    private fun addUser(name: String, phoneNumber: String, latitude: Double, longitude: Double) {
        FirebaseFirestore.getInstance().collection("users").document().set(
            mapOf("userId" to name, "name" to name, "phoneNumber" to phoneNumber,
                "latitude" to latitude, "longitude" to longitude, "members" to emptyList<Any>())
        )
    }

    /** LocateActivity as NumberDetailActivity's map card opens it, with the device's position and permissions. */
    private fun locate(intent: Intent): LocateActivity {
        // Grants location permissions on the application, so LocateActivity starts with both
        // already held.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The device position the screen reads, distinct from the looked-up user's coordinates.
        TestSupport.setPosition(48.8566, 2.3522)
        val activity = Robolectric.buildActivity(LocateActivity::class.java, intent).setup().get()
        // The prefix field is filled once the screen has parsed the number, so a non-empty value
        // marks the screen as ready.
        assertTrue(TestSupport.waitUntil { activity.binding.tvPrefixValue.text.isNotEmpty() })
        return activity
    }

    /**
     * Reads the title TextView inside the most recently shown dialog's layout.
     */
    private fun dialogTitle() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle).text.toString()

    @Test
    fun numberFromHomeIsFoundShownAndLocated() {
        addUser("Ali", "+923009100001", 24.8607, 67.0011)
        val enter = Robolectric.buildActivity(EnterNumberActivity::class.java,
            Intent(app, EnterNumberActivity::class.java)).setup().get()
        // With the field still empty, the click only raises the invalid-number toast and starts
        // nothing.
        enter.binding.tvLocateNum.performClick()
        assertEquals(app.getString(R.string.invalid_number), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(enter).nextStartedActivity)

        enter.binding.ccpPickCountry.setCountryForNameCode("PK")
        enter.binding.etEnterNum.setText("3009100001") // the picker spaces it as it is typed
        enter.binding.tvLocateNum.performClick()
        // The lookup finishes asynchronously, so the next activity is peeked at until it appears.
        assertTrue(TestSupport.waitUntil { shadowOf(enter).peekNextStartedActivity() != null })
        val toDetail = shadowOf(enter).nextStartedActivity
        assertEquals(NumberDetailActivity::class.java.name, toDetail.component?.className)
        // The extra carries the national digits, without the country code and without the picker's
        // spacing.
        assertEquals("3009100001", toDetail.getStringExtra("NUMBER"))

        val detail = Robolectric.buildActivity(NumberDetailActivity::class.java, toDetail).setup().get()
        assertTrue(TestSupport.waitUntil { detail.binding.progressBar.visibility == View.GONE })
        assertEquals("Ali", detail.binding.tvNameValue.text.toString())
        assertEquals("3009100001", detail.binding.tvNumberValue.text.toString())
        // The country comes from the intent, and the city from reverse geocoding of the stored
        // coordinates with Geocoder shadowed by TestSupport.Geocoding.
        assertEquals("Pakistan", detail.binding.tvCNameValue.text.toString())
        assertEquals("Karachi", detail.binding.tvCityValue.text.toString())
        detail.binding.cvMapView.performClick()
        val toLocate = shadowOf(detail).nextStartedActivity
        assertEquals(LocateActivity::class.java.name, toLocate.component?.className)

        val locate = locate(toLocate)
        // Each field is one rendering of the number: for PK with national 3009100001, the plain
        // number is 92 + national, the international form adds "+", and the prefix is "+92".
        assertEquals("Karachi Pakistan", locate.binding.tvCNameValue.text.toString())
        assertEquals("PK", locate.binding.tvCodeValue.text.toString())
        assertEquals("923009100001", locate.binding.tvNumberValue.text.toString())
        assertEquals("3009100001", locate.binding.tvLocalValue.text.toString())
        assertEquals("+923009100001", locate.binding.tvInternationalValue.text.toString())
        assertEquals("+92", locate.binding.tvPrefixValue.text.toString())
        assertEquals(app.getString(R.string.yes), locate.binding.tvValidValue.text.toString())
        // Four seconds of looper time let the map's delayed centring run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val center = locate.binding.mapview.mapCenter
        // A tolerance of 5 km is used, not exact equality with the stored point.
        assertTrue(GeoPoint(24.8607, 67.0011).distanceToAsDouble(center) < 5_000)
    }

    @Test
    fun withoutLocationPermissionsTheCountryIsStillLocated() {
        // Built by hand with the extras NumberDetailActivity sends: the national number, the
        // region code, the calling code without "+" and the place name.
        val intent = Intent(app, LocateActivity::class.java).putExtra("NUMBER", "3009100001")
            .putExtra("shNAME", "PK").putExtra("cCODE", "92").putExtra("cNAME", "Karachi Pakistan")
        val locate = Robolectric.buildActivity(LocateActivity::class.java, intent).setup().get()
        // The looper is advanced inside the polled condition, because here there is no ready
        // signal such as the prefix field to wait for first.
        assertTrue(TestSupport.waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            GeoPoint(24.8607, 67.0011).distanceToAsDouble(locate.binding.mapview.mapCenter) < 5_000
        })
    }

    @Test
    fun nationalFormWithOrWithoutTrunkPrefixIsFoundAndLocatedInInternationalForm() {
        addUser("Max", "+4916098765432", 52.52, 13.405)
        val enter = Robolectric.buildActivity(EnterNumberActivity::class.java,
            Intent(app, EnterNumberActivity::class.java)).setup().get()
        enter.binding.ccpPickCountry.setCountryForNameCode("DE")
        // Both German national forms, with and without the trunk prefix 0, are sent in turn. Each
        // nextStartedActivity call consumes its intent, so the following peek sees only the newer
        // one.
        val sent = listOf("0160 98765432", "160 98765432").map {
            enter.binding.etEnterNum.setText(it)
            enter.binding.tvLocateNum.performClick()
            assertTrue(TestSupport.waitUntil { shadowOf(enter).peekNextStartedActivity() != null })
            shadowOf(enter).nextStartedActivity
        }
        // The trunk 0 is dropped, so both forms reach the detail screen as the same national
        // digits.
        assertEquals(listOf("16098765432", "16098765432"), sent.map { it.getStringExtra("NUMBER") })

        val detail = Robolectric.buildActivity(NumberDetailActivity::class.java, sent[0]).setup().get()
        assertTrue(TestSupport.waitUntil { detail.binding.progressBar.visibility == View.GONE })
        assertEquals("Max", detail.binding.tvNameValue.text.toString())
        detail.binding.cvMapView.performClick()
        val locate = locate(shadowOf(detail).nextStartedActivity)
        assertEquals("+4916098765432", locate.binding.tvInternationalValue.text.toString())
        assertEquals("16098765432", locate.binding.tvLocalValue.text.toString())
    }

    @Test
    fun unknownNumberShowsUnknownAndTheThreeSorryDialogsInTurn() {
        // The static counter chooses which sorry dialog comes next, so it is reset to start the
        // sequence from the first one.
        NumberDetailActivity.dialogShown = 0
        // The family locator leaves my own record here; an unknown number must not reuse it.
        CirclesActivity.userData = UserData("me", "Me", "+33600000001", "Me", 48.8, 2.3,
            "France", "33", "MEE123", "", "", "", emptyList())
        val intent = Intent(app, NumberDetailActivity::class.java).putExtra("NUMBER", "3009100099")
            .putExtra("cNAME", "Pakistan").putExtra("shNAME", "PK").putExtra("cCODE", "92")
        val detail = Robolectric.buildActivity(NumberDetailActivity::class.java, intent).setup().get()
        assertTrue(TestSupport.waitUntil { detail.binding.progressBar.visibility == View.GONE })
        assertEquals("Unknown", detail.binding.tvNameValue.text.toString())
        assertEquals("Unknown", detail.binding.tvCityValue.text.toString())
        // For an unknown number the map card reads "details" in place of its usual label.
        assertEquals(app.getString(R.string.details), detail.binding.tvMapView.text.toString())

        // Four clicks show that the titles cycle through three dialogs, the fourth click starting
        // over at the first.
        val titles = (1..4).map {
            detail.binding.cvMapView.performClick()
            dialogTitle()
        }
        assertEquals(listOf(R.string.our_apologies, R.string.we_re_sorry, R.string.so_sorry, R.string.our_apologies)
            .map { app.getString(it) }, titles)
        // For an unknown number the map card only shows dialogs and never starts another screen.
        assertNull(shadowOf(detail).nextStartedActivity)
        // The dialog's llSave button closes the detail screen as well.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.llSave).performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun countryDetailsAndMapOpenForPremiumOnlyAndInfoOpensFamilyLocator() {
        val intent = Intent(app, LocateActivity::class.java).putExtra("NUMBER", "2071234567")
            .putExtra("shNAME", "GB").putExtra("cCODE", "44").putExtra("cNAME", "London United Kingdom")
        val locate = locate(intent)
        // Without premium, the country details field reads "go premium".
        assertEquals(app.getString(R.string.go_premium), locate.binding.tvCDetailsValue.text.toString())
        // Each of the three gated fields opens the subscription screen; nextStartedActivity
        // consumes each intent before the next click.
        for (gate in listOf(locate.binding.tvMoreDetailsValue, locate.binding.tvCDetailsValue, locate.binding.tvCMapValue)) {
            gate.performClick()
            assertEquals(SubscriptionActivity::class.java.name, shadowOf(locate).nextStartedActivity.component?.className)
        }

        BillingStandIn.ownedProducts["monthly_pro"] = BillingClient.ProductType.SUBS
        Billing.verifySubPurchase(app)
        assertTrue(TestSupport.waitUntil { PrefUtils.isPremium(app) })
        locate.binding.tvCDetailsValue.performClick()
        val details = shadowOf(locate).nextStartedActivity
        assertEquals(CountryInformationScreen::class.java.name, details.component?.className)
        // Country details receive the whole place name from the intent, city included.
        assertEquals("London United Kingdom", details.getStringExtra("name"))
        val info = Robolectric.buildActivity(CountryInformationScreen::class.java, details).setup().get()
        // The capital is filled only after the country facts arrive, so that field signals that
        // loading has finished.
        assertTrue(TestSupport.waitUntil { info.binding.tvCapital.text.toString() == "London" })
        assertEquals("United Kingdom", info.binding.tvCountryName.text.toString())
        locate.binding.tvCMapValue.performClick()
        val map = shadowOf(locate).nextStartedActivity
        assertEquals(ManualSearchScreen::class.java.name, map.component?.className)
        // The country map opens ManualSearchScreen with the same place name as its search option.
        assertEquals("London United Kingdom", map.getStringExtra("option"))

        locate.binding.btnInfo.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs what the dialog click posted to the main looper before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FamilyLaunchActivity::class.java.name, shadowOf(locate).nextStartedActivity.component?.className)
        // Opening the family locator leaves LocateActivity running.
        assertFalse(locate.isFinishing)
    }
}
