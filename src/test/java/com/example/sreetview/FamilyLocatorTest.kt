/*
 * Drives the family locator screens against Firestore's "users" collection. Tests write user
 * documents with addUser, work the screens as a user would, and then read the documents back to
 * check what the screens wrote. openCircle walks FamilyLaunchActivity, CirclesActivity and
 * FamilyDetailActivity with MY_NUMBER set, and each circle test gets its detail screen this way;
 * invitation then opens InvitationActivity from one of the detail buttons. Geocoding goes through
 * TestSupport.Geocoding, location permissions are granted before each test, and
 * BillingStandIn.ownedProducts is cleared after each one. Each test uses its own ids, phone
 * numbers and invitation codes.
 */
package com.example.sreetview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingStandIn
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.screens.SubscriptionActivity
import com.example.sreetview.screens.family.CirclesActivity
import com.example.sreetview.screens.family.FamilyDetailActivity
import com.example.sreetview.screens.family.FamilyLaunchActivity
import com.example.sreetview.screens.family.InvitationActivity
import com.example.sreetview.screens.family.LocateMemberActivity
import com.example.sreetview.subscriptionAndBilling.Billing
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The family locator: FamilyLaunchActivity, CirclesActivity, FamilyDetailActivity, InvitationActivity, LocateMemberActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestSupport.Geocoding::class])
class FamilyLocatorTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * A collection reference only; each test writes and reads its own documents through it.
     */
    private val users = FirebaseFirestore.getInstance().collection("users")

    @Before
    fun location() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun unpaid() {
        // Only fullCircleOffersPremiumUnlessPaid adds a product, so clearing here keeps later
        // tests unpaid as far as BillingStandIn is concerned.
        BillingStandIn.ownedProducts.clear()
    }

    /**
     * The shape of one entry in a user's "members" list. Assertions compare these maps whole, so
     * the keys and values must match what the screens write.
     */
    private fun member(circle: String, name: String, number: String) =
        mapOf("circleName" to circle, "memberName" to name, "phoneNumber" to number)

    /**
     * The location defaults to the same point set elsewhere in these tests. set replaces any
     * document already stored under that id.
     */
    private fun addUser(id: String, name: String, number: String, code: String, members: List<Map<String, String>>,
                        latitude: Double = 48.8566, longitude: Double = 2.3522) {
        users.document(id).set(mapOf("userId" to id, "name" to name, "phoneNumber" to number,
            "latitude" to latitude, "longitude" to longitude, "country" to "France", "countryCode" to "33",
            "invitationCode" to code, "device" to "Pixel 8", "battery" to "85", "lastUpdated" to "today",
            "members" to members))
    }

    /**
     * Reads .result without waiting, so it assumes the get Task has already completed.
     */
    private fun members(id: String) = users.document(id).get().result.get("members") as List<*>

    /** My record loaded as FamilyLaunchActivity loads it, then the circle as CirclesActivity opens it. */
    private fun openCircle(myNumber: String, card: (CirclesActivity) -> View): FamilyDetailActivity {
        // FamilyLaunchActivity looks up my record by this number, so it must match a number given
        // to addUser.
        PrefUtils.setString(app, CommonKeys.MY_NUMBER, myNumber)
        val launch = Robolectric.buildActivity(FamilyLaunchActivity::class.java,
            Intent(app, FamilyLaunchActivity::class.java)).setup().get()
        // Loading my record finishes asynchronously; the wait ends once the launch screen has
        // started CirclesActivity.
        assertTrue(TestSupport.waitUntil { shadowOf(launch).peekNextStartedActivity() != null })
        val circles = Robolectric.buildActivity(CirclesActivity::class.java, shadowOf(launch).nextStartedActivity).setup().get()
        // The card picks the circle, for example cvFamily or cvFriends, and so which members the
        // detail screen lists.
        card(circles).performClick()
        val detail = Robolectric.buildActivity(FamilyDetailActivity::class.java, shadowOf(circles).nextStartedActivity).setup().get()
        // The progress bar being gone marks the end of the members load, so the rows can be
        // checked after this.
        assertTrue(TestSupport.waitUntil { detail.binding.progressBar.visibility == View.GONE })
        return detail
    }

    private fun invitation(detail: FamilyDetailActivity, button: View): InvitationActivity {
        button.performClick()
        // The invitation screen is built from the intent the button started, so it carries the
        // mode and data the detail screen passes.
        return Robolectric.buildActivity(InvitationActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
    }

    @Test
    fun firstVisitCreatesMyRecordAndLaterVisitsLoadIt() {
        TestSupport.setPosition(41.0, 12.0) // whole degrees, stored as the Doubles they are
        val launch = Robolectric.buildActivity(FamilyLaunchActivity::class.java,
            Intent(app, FamilyLaunchActivity::class.java)).setup().get()
        // With no record for this run yet, the entry form is shown.
        assertEquals(View.VISIBLE, launch.binding.clEntry.visibility)
        launch.binding.cvGo.performClick()
        // Clicking Go with an empty name stops at the name toast.
        assertEquals(app.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast())
        launch.binding.etEnterName.setText("Ali")
        launch.binding.ccpPickCountry.setCountryForNameCode("PK")
        // Five digits for PK is rejected as an invalid number; the ten digits set below are
        // accepted.
        launch.binding.etEnterNum.setText("30012")
        launch.binding.cvGo.performClick()
        assertEquals(app.getString(R.string.invalid_number), ShadowToast.getTextOfLatestToast())
        launch.binding.etEnterNum.setText("3001110001")
        launch.binding.cvGo.performClick()
        assertTrue(TestSupport.waitUntil { shadowOf(launch).peekNextStartedActivity() != null })
        assertEquals(CirclesActivity::class.java.name, shadowOf(launch).nextStartedActivity.component?.className)

        // The stored number is the country code plus the digits: PK gives +92, and "+92" +
        // "3001110001" is "+923001110001".
        val mine = users.whereEqualTo("phoneNumber", "+923001110001").get().result.documents
        assertEquals(1, mine.size)
        assertEquals("Ali", mine[0].get("name"))
        assertEquals(41.0, mine[0].get("latitude"))
        // A six-character invitation code is generated for the new record.
        assertEquals(6, mine[0].getString("invitationCode")?.length)
        // CirclesActivity.userData holds the loaded record, whose longitude comes from the
        // position set above.
        assertEquals(12.0, CirclesActivity.userData?.longitude)

        // A new position before the second visit: one document still matches afterwards, while
        // userData shows the new latitude.
        TestSupport.setPosition(41.5, 12.5)
        val later = Robolectric.buildActivity(FamilyLaunchActivity::class.java,
            Intent(app, FamilyLaunchActivity::class.java)).setup().get()
        // With the record now existing, the entry form stays hidden and the screen moves on
        // without input.
        assertEquals(View.GONE, later.binding.clEntry.visibility)
        assertTrue(TestSupport.waitUntil { shadowOf(later).peekNextStartedActivity() != null })
        assertEquals(1, users.whereEqualTo("phoneNumber", "+923001110001").get().result.documents.size)
        assertEquals(41.5, CirclesActivity.userData?.latitude)
    }

    @Test
    fun circleShowsItsMembersTrackOpensTheMemberAndDeleteRemovesIt() {
        // Bob is placed at a point in London, so the member screen can later show a London address
        // and centre its map there.
        addUser("bob-2", "Bob", "+33600000202", "BOB202", emptyList(), 51.5074, -0.1278)
        // Me has two members in different circles; the Family circle must list only Bob.
        addUser("me-2", "Me", "+33600000201", "ME0201",
            listOf(member("Family", "Bob", "+33600000202"), member("Friends", "Cara", "+33600000203")))
        val detail = openCircle("+33600000201") { it.binding.cvFamily }
        assertEquals(app.getString(R.string.family_circle), detail.binding.companyTitle.text.toString())
        val rows = detail.binding.rvCircleMembers
        // An explicit measure and layout makes the RecyclerView create its child views; without
        // them getChildAt(0) would find none.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals(1, rows.adapter?.itemCount)
        val row = rows.getChildAt(0)
        assertEquals("Bob", row.findViewById<TextView>(R.id.tvTitle).text.toString())

        // Track passes the member's number under the "NUMBER" extra, which LocateMemberActivity
        // reads.
        row.findViewById<View>(R.id.llTrack).performClick()
        val track = shadowOf(detail).nextStartedActivity
        assertEquals("+33600000202", track.getStringExtra("NUMBER"))
        val member = Robolectric.buildActivity(LocateMemberActivity::class.java, track).setup().get()
        // The location line is filled only after the member lookup and address lookup finish, so
        // the wait is on that field.
        assertTrue(TestSupport.waitUntil { member.findViewById<TextView>(R.id.tvLocationValue).text.isNotEmpty() })
        fun shown(id: Int) = member.findViewById<TextView>(id).text.toString()
        assertEquals("Bob", shown(R.id.tvNameValue))
        // The address comes through the Geocoding shadow configured on the class.
        assertTrue(shown(R.id.tvLocationValue).startsWith("London"))
        assertEquals("85%", shown(R.id.tvBatteryValue))
        assertEquals("+33600000202", shown(R.id.tvIntFormatValue))
        // The prefix is the stored countryCode "33" shown with a leading "+".
        assertEquals("+33", shown(R.id.tvPrefixValue))
        // Advancing the main looper by four seconds lets delayed map work run before mapCenter is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val center = member.findViewById<MapView>(R.id.mapview).mapCenter
        // distanceToAsDouble gives metres, so the map must be centred within 1 km of Bob's stored
        // point.
        assertTrue(GeoPoint(51.5074, -0.1278).distanceToAsDouble(center) < 1_000)

        // Deleting Bob empties the Family list, so tvEmpty shows, while Cara in Friends stays in
        // the stored members.
        row.findViewById<View>(R.id.llDelete).performClick()
        assertTrue(TestSupport.waitUntil { detail.binding.tvEmpty.visibility == View.VISIBLE })
        assertEquals(listOf(member("Friends", "Cara", "+33600000203")), members("me-2"))
    }

    @Test
    fun withoutLocationPermissionsTheMemberIsStillShown() {
        // Denied here, overriding the grant from @Before, to show the member lookup does not
        // depend on location access.
        shadowOf(RuntimeEnvironment.getApplication())
            .denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        addUser("dan-5", "Dan", "+33600000502", "DAN502", emptyList())
        val intent = Intent(app, LocateMemberActivity::class.java).putExtra("NUMBER", "+33600000502")
        val member = Robolectric.buildActivity(LocateMemberActivity::class.java, intent).setup().get()
        assertTrue(TestSupport.waitUntil { member.findViewById<TextView>(R.id.tvNameValue).text.toString() == "Dan" })
    }

    @Test
    fun unknownMemberNumberShowsItsMessage() {
        // No document has this number, so the lookup finds nothing.
        val intent = Intent(app, LocateMemberActivity::class.java).putExtra("NUMBER", "+33600000299")
        Robolectric.buildActivity(LocateMemberActivity::class.java, intent).setup()
        assertTrue(TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("No user found with that phone number", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun inviteSharesMyCodeAndAcceptingACodeAddsMeToTheirCircle() {
        addUser("me-3", "Me", "+33600000301", "ME0301", emptyList())
        addUser("zoe-3", "Zoe", "+33600000302", "ZOE302", listOf(member("Family", "Max", "+33600000303")))
        // The Friends card is opened, so an accepted invitation adds me under "Friends".
        val detail = openCircle("+33600000301") { it.binding.cvFriends }

        val invite = invitation(detail, detail.binding.cvInvite)
        // In invite mode the code field is filled with my own invitation code.
        assertEquals("ME0301", invite.binding.etEnterCode.text.toString())
        invite.binding.tvLocateNum.performClick()
        // The share goes out as a chooser whose wrapped intent carries text that contains my code.
        val share = shadowOf(invite).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertTrue(share!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ME0301"))

        val accept = invitation(detail, detail.binding.cvSend)
        // The button is labelled as the screen it opens.
        assertEquals(accept.binding.tvInvitation.text, (detail.binding.cvSend.getChildAt(0) as TextView).text)
        accept.binding.tvLocateNum.performClick()
        // An empty code is caught at once, with no lookup.
        assertEquals("No invitation code found", ShadowToast.getTextOfLatestToast())
        accept.binding.etEnterCode.setText("NOSUCH")
        accept.binding.tvLocateNum.performClick()
        // An unknown code is only known after the lookup, so the toast is awaited.
        assertTrue(TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid invitation code." })
        accept.binding.etEnterCode.setText("ZOE302")
        accept.binding.tvLocateNum.performClick()
        assertTrue(TestSupport.waitUntil { accept.isFinishing })
        assertEquals(listOf(member("Family", "Max", "+33600000303"), member("Friends", "Me", "+33600000301")),
            members("zoe-3"))
    }

    @Test
    fun fullCircleOffersPremiumUnlessPaid() {
        addUser("me-4", "Me", "+33600000401", "ME0401", listOf(member("Family", "Ann", "+33600000403")))
        addUser("kim-4", "Kim", "+33600000402", "KIM402", emptyList())
        val detail = openCircle("+33600000401") { it.binding.cvFamily }
        val accept = invitation(detail, detail.binding.cvSend)
        accept.binding.etEnterCode.setText("KIM402")
        accept.binding.tvLocateNum.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog shows instead of the join, and its subscribe button opens
        // SubscriptionActivity.
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.cvSubscribe).performClick()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(accept).nextStartedActivity.component?.className)
        // Nothing was written to Kim's members while unpaid.
        assertEquals(emptyList<Any>(), members("kim-4"))

        // Owning "monthly_pro" as a subscription makes Billing.verifySubPurchase find it. The
        // stored answer arrives in a callback, so the test polls PrefUtils.isPremium.
        BillingStandIn.ownedProducts["monthly_pro"] = BillingClient.ProductType.SUBS
        Billing.verifySubPurchase(app)
        assertTrue(TestSupport.waitUntil { PrefUtils.isPremium(app) })
        // A fresh detail and invitation screen are opened after paying, so they read the new
        // premium state.
        val paidDetail = openCircle("+33600000401") { it.binding.cvFamily }
        val paid = invitation(paidDetail, paidDetail.binding.cvSend)
        paid.binding.etEnterCode.setText("KIM402")
        paid.binding.tvLocateNum.performClick()
        assertTrue(TestSupport.waitUntil { paid.isFinishing })
        // Paid, Me joins Kim under "Family", the circle opened here.
        assertEquals(listOf(member("Family", "Me", "+33600000401")), members("kim-4"))
    }

    @Test
    fun proPagesShowThePriceKeys() {
        // Page order maps to these keys: page 0 reads key0, page 1 key2, page 2 key4, page 3 key3,
        // giving "1.99 / Month", "2.99 / Month", "0.99 / Week", "0.49 / Week".
        for ((key, price) in listOf("key0" to "1.99", "key2" to "2.99", "key4" to "0.99", "key3" to "0.49")) {
            PrefUtils.setString(app, key, price)
        }
        val circles = Robolectric.buildActivity(CirclesActivity::class.java, Intent(app, CirclesActivity::class.java)).setup().get()
        val pages = circles.binding.viewpager.adapter as PagerAdapter
        val prices = (0 until pages.count).map {
            (pages.instantiateItem(FrameLayout(circles), it) as View).findViewById<TextView>(R.id.tvDesc).text.toString()
        }
        assertEquals(listOf("1.99 / Month", "2.99 / Month", "0.99 / Week", "0.49 / Week"), prices)
    }
}
