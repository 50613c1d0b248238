/*
 * Makes sure my Firestore user record exists before the circles screen opens. onCreate either
 * shows the name and number form or goes straight to loadOrCreateUser with the stored number. That
 * method finds the record by phone number and updates its position, device, battery and time from
 * currentState, or creates a new record through createUser. A record that is found or newly
 * written is read back and passed to openCircles. openCircles puts the parsed UserData in
 * CirclesActivity.userData and finishes this screen. Failed lookups and writes return to the form.
 */
package com.example.sreetview.screens.family

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import com.example.sreetview.R
import com.example.sreetview.databinding.ActivityFamilyLaunchBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.Constants
import com.example.sreetview.helpers.FireStoreHelper
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.helpers.formatToInternational
import com.example.sreetview.helpers.showToast
import com.example.sreetview.models.CircleMember
import com.example.sreetview.models.UserData
import com.google.firebase.firestore.DocumentSnapshot
import dagger.hilt.android.internal.managers.ActivityComponentManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The way into the family tracker: loads my user record from the "users" collection by my number
 * (kept under CommonKeys.MY_NUMBER), or creates it from the name and number asked for on the
 * first visit. The record is kept in CirclesActivity.userData, and CirclesActivity opens.
 */
class FamilyLaunchActivity : BaseActivity() {

    val binding by lazy { ActivityFamilyLaunchBinding.inflate(layoutInflater) }

    companion object {
        private const val INVITATION_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

        /** A user record as NumberDetailActivity and LocateMemberActivity read it. */
        fun userDataOf(document: DocumentSnapshot): UserData {
            // A document without data gives an empty map, so every field below takes its default.
            val data = document.data ?: emptyMap()
            // Each stored member map becomes a CircleMember, with missing keys read as empty
            // strings.
            val members = (data["members"] as? List<Map<String, Any?>>)?.map {
                CircleMember(
                    circleName = it["circleName"] as String? ?: "",
                    memberName = it["memberName"] as String? ?: "",
                    phoneNumber = it["phoneNumber"] as String? ?: ""
                )
            } ?: emptyList()
            return UserData(
                userId = data["userId"] as? String ?: document.id,
                name = data["name"] as? String ?: "Unknown Name",
                phoneNumber = data["phoneNumber"] as? String ?: "",
                Pnumber = data["name"] as? String ?: "Unknown Name",
                latitude = data["latitude"] as? Double ?: 0.0,
                longitude = data["longitude"] as? Double ?: 0.0,
                country = data["country"] as? String ?: "Unknown Name",
                countryCode = data["countryCode"] as? String ?: "Unknown Name",
                invitationCode = data["invitationCode"] as? String ?: "Unknown Name",
                device = data["device"] as? String ?: "Unknown Name",
                battery = data["battery"] as? String ?: "Unknown Name",
                lastUpdated = data["lastUpdated"] as? String ?: "Unknown Name",
                members = members
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (ActivityComponentManager(this).generatedComponent() as FamilyLaunchActivity_GeneratedInjector)
            .injectFamilyLaunchActivity(this)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)

        // Linking the number field to the picker lets isValidFullNumber check the full number
        // against the chosen country.
        binding.ccpPickCountry.registerCarrierNumberEditText(binding.etEnterNum)
        binding.cvGo.setOnClickListener {
            Constants.hideSoftKeyboard(this)
            val name = binding.etEnterName.text.toString().trim()
            val number = binding.etEnterNum.text.toString().trim()
            if (name.isEmpty()) {
                showToast(this, getString(R.string.enter_name))
            } else if (number.isEmpty() || !binding.ccpPickCountry.isValidFullNumber) {
                showToast(this, getString(R.string.invalid_number))
            } else {
                val phoneNumber =
                    formatToInternational(number, binding.ccpPickCountry.selectedCountryNameCode)
                // The number is saved before the lookup, so later launches skip the form even if
                // this lookup or create fails.
                PrefUtils.setString(this, CommonKeys.MY_NUMBER, phoneNumber)
                loadOrCreateUser(phoneNumber, name)
            }
        }

        val myNumber = PrefUtils.getString(this, CommonKeys.MY_NUMBER)
        // Only the text "null" counts as "no stored number". A stored number is looked up with
        // name null, so a missing record brings back the form instead of creating one.
        if (myNumber == "null") showEntry() else loadOrCreateUser(myNumber, null)
    }

    private fun showEntry() {
        binding.progressBar.visibility = View.GONE
        binding.tvLoading.visibility = View.GONE
        binding.clEntry.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.clEntry.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.tvLoading.visibility = View.VISIBLE
    }

    /**
     * Loads my record and brings its position, battery and time up to date. Without a record, one
     * is created when [name] is known; otherwise the name and number are asked for.
     */
    private fun loadOrCreateUser(phoneNumber: String, name: String?) {
        showLoading()
        val users = FireStoreHelper.fireStore.collection("users")
        users.whereEqualTo("phoneNumber", phoneNumber)
            .get()
            .addOnSuccessListener { documents ->
                if (!documents.isEmpty) {
                    val document = documents.documents[0]
                    // The fresh values are read once, before the update.
                    val fresh = currentState()
                    // update writes only the five keys from currentState and leaves name, code and
                    // members as they are.
                    users.document(document.id).update(fresh)
                        .addOnCompleteListener {
                            users.document(document.id).get()
                                .addOnSuccessListener { openCircles(userDataOf(it)) }
                                .addOnFailureListener { openCircles(userDataOf(document)) }
                        }
                } else if (name == null) {
                    showEntry()
                } else {
                    createUser(phoneNumber, name)
                }
            }
            .addOnFailureListener {
                showToast(this, getString(R.string.failed_to_create_user))
                showEntry()
            }
    }

    private fun createUser(phoneNumber: String, name: String) {
        // document() picks a new id on the client, and storing it as "userId" keeps the field
        // equal to the document id.
        val document = FireStoreHelper.fireStore.collection("users").document()
        val data = HashMap<String, Any?>()
        data["userId"] = document.id
        data["name"] = name
        data["phoneNumber"] = phoneNumber
        data["country"] = binding.ccpPickCountry.selectedCountryName
        data["countryCode"] = binding.ccpPickCountry.selectedCountryCode
        data["invitationCode"] = (1..6).map { INVITATION_CHARS.random() }.joinToString("")
        data["members"] = emptyList<Map<String, String>>()
        // currentState adds position, device, battery and time; its keys do not overlap the ones
        // set above.
        data.putAll(currentState())
        document.set(data)
            .addOnSuccessListener {
                showToast(this, getString(R.string.user_created))
                // The new record is read back so openCircles parses it the same way as an existing
                // one.
                document.get().addOnSuccessListener { openCircles(userDataOf(it)) }
            }
            .addOnFailureListener {
                showToast(this, getString(R.string.failed_to_create_user))
                showEntry()
            }
    }

    /** The fields that change between visits: position, device, battery and the time. */
    private fun currentState(): Map<String, Any?> {
        val location = lastKnownLocation()
        // The battery capacity is a percentage from 0 to 100, stored as text.
        val battery = (getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
            .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        return mapOf(
            "latitude" to (location?.latitude ?: 0.0),
            "longitude" to (location?.longitude ?: 0.0),
            "device" to "${Build.MANUFACTURER} ${Build.MODEL}",
            "battery" to battery.toString(),
            "lastUpdated" to SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date())
        )
    }

    private fun lastKnownLocation(): Location? {
        // Without either location permission there is no location, and currentState writes 0.0 for
        // both coordinates.
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) return null
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return try {
            // Only cached fixes are read: GPS first, then network. Both can be null, which also
            // gives 0.0.
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        } catch (e: SecurityException) {
            // Before Android 12, the GPS provider needs the fine permission, not just coarse.
            null
        }
    }

    private fun openCircles(userData: UserData) {
        // The record is handed over through CirclesActivity's companion, and finish keeps this
        // screen out of the back stack.
        CirclesActivity.userData = userData
        startActivity(Intent(this, CirclesActivity::class.java))
        finish()
    }
}
