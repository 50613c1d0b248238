/*
 * Shows the details of a phone number passed in through the intent, looks up a matching "users"
 * document in Firestore, and lets the user open a map of that user's location. The number is
 * normalised with formatToInternational and queried by getDataFromFB. handleDocument turns each
 * match into a UserData stored in the shared CirclesActivity.userData, resolves a city name in the
 * background and fills the views through setUI. The map card reads the same shared userData: when
 * it is null a rotating apology dialog is shown, otherwise LocateActivity is started. userData is
 * cleared on start, on back and in onDestroy, so nothing carries over to a later screen.
 */
package com.example.sreetview.screens

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.example.sreetview.R
import com.example.sreetview.databinding.ActivityNumberDetailBinding
import com.example.sreetview.databinding.SorryDialogBinding
import com.example.sreetview.helpers.FireStoreHelper
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.helpers.formatToInternational
import com.example.sreetview.helpers.getCityNameFromLatLong
import com.example.sreetview.models.CircleMember
import com.example.sreetview.models.UserData
import com.example.sreetview.screens.family.CirclesActivity
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NumberDetailActivity : AppCompatActivity() {
    val binding by lazy { ActivityNumberDetailBinding.inflate(layoutInflater) }
    private var number : String? = null
    private var country : String? = null
    private var countryCode : String? = null
    private var countryShortName : String? = null
    /**
     * Falls back to ic_empty when the caller passes no FLAG extra, so the value forwarded to
     * LocateActivity is never absent.
     */
    private var flag : Int? = null
    private var countryFromISD : String? = null
    /**
     * Holds the apology dialog currently on screen; showSorryDialog replaces it on every tap and
     * dismissDialog clears it.
     */
    var dialog: Dialog? = null

    companion object{
        /**
         * Lives in the companion, so the apology rotation continues across instances of this
         * screen instead of restarting at 0 each time.
         */
        var dialogShown = 0
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)

        number = intent.getStringExtra("NUMBER")
        country = intent.getStringExtra("cNAME")
        countryShortName = intent.getStringExtra("shNAME")
        countryCode = intent.getStringExtra("cCODE")
        countryFromISD = intent.getStringExtra("LOCATE")
        flag = intent.getIntExtra("FLAG", R.drawable.ic_empty)
        // Cleared before the query starts, so a tap on the map card while the lookup is still
        // pending shows the apology rather than another number's data.
        CirclesActivity.userData = null
        // Whenever NUMBER is present, shNAME must be present too, or the !! throws; without NUMBER
        // no query runs and the screen shows "Unknown" at once.
        number?.let { getDataFromFB(formatToInternational(it.trim(), countryShortName!!)) } ?: run {
            CirclesActivity.userData = null
            setUI("Unknown", "Unknown")
        }
        binding.btnBack.setOnClickListener {
            CirclesActivity.userData = null
            finish()
        }

        binding.cvMapView.setOnClickListener {
            val intent = Intent(this, LocateActivity::class.java)
            // A null userData means no document was found, the query failed or the lookup is still
            // running; all three lead to the apology dialog.
            if (CirclesActivity.userData == null) {
                showSorryDialog()
            } else {
                intent.putExtra("NUMBER", CirclesActivity.userData?.phoneNumber)
                intent.putExtra("shNAME", countryShortName)
                intent.putExtra("cCODE", countryCode)
                intent.putExtra("LAT", CirclesActivity.userData?.latitude.toString())
                intent.putExtra("LNG", CirclesActivity.userData?.longitude.toString())
                // For example, a city label of "Paris" and a country of "France" give "Paris
                // France"; a missing country extra gives "Paris null".
                val location = "${binding.tvCityValue.text.toString()} ${country}"
                Log.d("abc1122", binding.tvCityValue.text.toString())
                Log.d("abc1122", location)
                intent.putExtra("cNAME", location)
                intent.putExtra("FLAG", flag)
                startActivity(intent)
                // This screen is closed once LocateActivity is started, so going back from the map
                // skips it.
                finish()
            }
        }

    }


    /**
     * Both arguments "Unknown" mark the no-data path, and only that path relabels the map card
     * with the details string. In every case the spinner is hidden and the card is shown.
     */
    private fun setUI(name: String, city: String) {
        if (name == "Unknown" && city == "Unknown")
            binding.tvMapView.text = getString(R.string.details)
        binding.tvNameValue.text = name
        // number is nullable, so toString writes "null" when the NUMBER extra was absent.
        binding.tvNumberValue.text = number.toString()
        binding.tvCNameValue.text = country.toString()
        binding.tvCityValue.text = city
        binding.tvCodeValue.text = countryCode.toString()
        binding.progressBar.visibility = View.GONE
        binding.cvMapView.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here as well, so the static field does not keep this screen's lookup result
        // after the activity is gone.
        CirclesActivity.userData = null
    }

    /**
     * On failure the identical query is issued once more; if the second attempt also fails,
     * userData stays null and the screen falls back to "Unknown".
     */
    private fun getDataFromFB(trimmedNumber: String) {
        Log.e("Current Longitude", "${trimmedNumber}   trimmed")

        FireStoreHelper.fireStore.collection("users")
            .whereEqualTo("phoneNumber", trimmedNumber)
            .get()
            .addOnSuccessListener { documents ->
                handleDocument(documents)
            }
            .addOnFailureListener { exception ->
                FireStoreHelper.fireStore.collection("users")
                    .whereEqualTo("phoneNumber", trimmedNumber)
                    .get()
                    .addOnSuccessListener { documents ->
                        handleDocument(documents)
                    }
                    .addOnFailureListener { exception ->
                        CirclesActivity.userData = null
                        setUI("Unknown", "Unknown")
                    }
            }
    }

    private fun handleDocument(documents: QuerySnapshot) {
        // An empty result goes straight to setUI with "Unknown". Otherwise every document
        // overwrites userData in turn and starts its own city lookup, so with several matches the
        // last write and the last lookup to finish decide what is shown.
        if (!documents.isEmpty) {
            for (document in documents) {
                val data = document.data
                val membersList =
                    (data["members"] as? List<Map<String, Any>>)?.map {
                        CircleMember(
                            circleName = it["circleName"] as String? ?: "",
                            memberName = it["memberName"] as String? ?: "",
                            phoneNumber = it["phoneNumber"] as String? ?: ""
                        )
                    } ?: emptyList()
                // The arguments are positional, and the phone number comes from the intent rather
                // than the document. A latitude or longitude not stored as a Double, such as a
                // whole number read back as Long, becomes 0.0 through the as? cast.
                CirclesActivity.userData = UserData(
                    data["userId"] as? String ?: "Unknown User ID",
                    data["name"] as? String ?: "Unknown Name",
                    number.toString(),
                    data["name"] as? String ?: "Unknown Name",
                    data["latitude"] as? Double ?: 0.0,
                    data["longitude"] as? Double ?: 0.0,
                        data["country"] as? String ?: "Unknown Name",
                        data["countryCode"] as? String ?: "Unknown Name",
                    data["invitationCode"] as? String ?: "Unknown Name",
                    data["device"] as? String ?: "Unknown Name",
                    data["battery"] as? String ?: "Unknown Name",
                    data["lastUpdated"] as? String ?: "Unknown Name",
                    membersList
                )
                Log.e("Current Longitude", CirclesActivity.userData?.name.toString())
                // Set the UI with the retrieved data
                CirclesActivity.userData?.let {
                    // The geocoding call runs in a coroutine off the main thread. Views may only
                    // be changed on the UI thread, so the result is posted back with runOnUiThread
                    // before setUI runs.
                    GlobalScope.launch {
                        val cityName = getCityNameFromLatLong(
                            this@NumberDetailActivity,
                            it.latitude,
                            it.longitude
                        )
                        runOnUiThread {
                            setUI(
                                it.name,
                                cityName.toString()
                            )
                        }
                    }
                }
            }
        } else
            setUI("Unknown", "Unknown")
    }

    @SuppressLint("ResourceAsColor")
    private fun showSorryDialog() {
        // Closes any previous dialog first, so repeated taps never leave stacked dialogs.
        dialog?.dismiss()
        val dialogBinding = SorryDialogBinding.inflate(layoutInflater)
        dialog = Dialog(this)
        dialog?.setContentView(dialogBinding.root)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside taps and back presses are ignored, so llSave is the only way out, and it also
        // closes the screen.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        try {
            // Cycles through the three apology variants on each call
            when (dialogShown) {
                0 -> {
                    dialogShown = 1
                    dialogBinding.llMain.setBackgroundResource(R.drawable.sorry_bg_0)
                    dialogBinding.tvTitle.text = getString(R.string.our_apologies)
                    dialogBinding.tvDesc.text = getString(R.string.sorry_0_desc)
                }
                1 -> {
                    dialogShown = 2
                    dialogBinding.llMain.setBackgroundResource(R.drawable.sorry_bg_1)
                    dialogBinding.tvTitle.text = getString(R.string.we_re_sorry)
                    dialogBinding.tvDesc.text = getString(R.string.sorry_1_desc)
                }
                2 -> {
                    dialogShown = 0
                    dialogBinding.llMain.setBackgroundResource(R.drawable.sorry_bg_0)
                    dialogBinding.tvTitle.text = getString(R.string.so_sorry)
                    dialogBinding.tvDesc.text = getString(R.string.sorry_3_desc)
                }
            }
        } catch (exc: Exception) {
            exc.printStackTrace()
        }

        dialogBinding.llSave.setOnClickListener {
            dismissDialog()
            finish()
        }
        showDialog()
    }

    private fun dismissDialog() {
        // Checks that the activity is still alive before touching the window, because a dialog
        // tied to a finished activity throws when shown or dismissed.
        if (!isFinishing && !isDestroyed) {
            try {
                dialog?.dismiss()
                dialog = null
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showDialog() {
        if (!isFinishing && !isDestroyed) {
            try {
                dialog?.show()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
