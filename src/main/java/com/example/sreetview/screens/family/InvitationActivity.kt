/*
 * Lets the user either share their own invitation code or type in another user's code to join that
 * user's circle, chosen by a mode string read from CirclesActivity. The action button first needs
 * CirclesActivity.userData. When FamilyDetailActivity.membersAllowedToAdd is false, it goes
 * through showPremiumDialog, which runs the action at once for premium users and otherwise shows
 * an upgrade dialog. Accepting a code queries the Firestore "users" collection for that
 * invitationCode, then appends the current user as a member map to the first match's "members"
 * array. A progress bar replaces the button while a Firestore call is pending, and the button
 * returns on every outcome, with success also finishing the activity.
 */
package com.example.sreetview.screens.family

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.example.sreetview.R
import com.example.sreetview.databinding.ActivityInvitationBinding
import com.example.sreetview.databinding.PremiumDialogNewBinding
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.Constants
import com.example.sreetview.helpers.FireStoreHelper
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.helpers.showToast
import com.example.sreetview.models.CircleMember
import com.example.sreetview.screens.SubscriptionActivity
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.QuerySnapshot

class InvitationActivity : AppCompatActivity() {


    /**
     * Lazy, so the layout is inflated on first use, which is the setContentView call in onCreate.
     */
    val binding: ActivityInvitationBinding by lazy {
        ActivityInvitationBinding.inflate(layoutInflater)
    }
    /**
     * Holds the dialog built by showPremiumDialog. dismissDialog sets it back to null, and
     * showDialog does nothing while it is null.
     */
    var dialog: Dialog? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )

        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)


        binding.btnBack.setOnClickListener {
            finish()
        }

        // Only the exact string "Accept" selects share mode; every other value gets the
        // enter-a-code layout.
        if (CirclesActivity.inviteOption == "Accept") {


            // If userData is null, the safe call followed by toString puts the text "null" in the
            // field.
            binding.etEnterCode.setText(CirclesActivity.userData?.invitationCode.toString())
            binding.tvDesc.text = getString(R.string.invite_desc)

            binding.tvLocateNum.text = getString(R.string.copy) + " Or " + getString(R.string.share)
            // Disabled so the shared code stays the one loaded from userData.
            binding.etEnterCode.isEnabled = false

        } else {
            binding.tvDesc.text = getString(R.string.accept_desc)

            binding.tvLocateNum.text = getString(R.string.accept_invitation)
            binding.tvInvitation.text = getString(R.string.accept_invitation)
            binding.etEnterCode.isEnabled = true

        }


        binding.tvLocateNum.setOnClickListener {

            Constants.hideSoftKeyboard(this)


            // userData is read later for the new member's name and phone number, so nothing runs
            // without it.
            if (CirclesActivity.userData != null) {

                // Even when adding is not allowed, showPremiumDialog still passes premium users
                // straight to performClick.
                if (!FamilyDetailActivity.membersAllowedToAdd) {

                    showPremiumDialog()
                } else {
                    performClick()

                }

            } else {
                showToast(this, "No member found")
            }


        }


    }


    private fun performClick() {

        // Share mode only hands the shown code to SettingUtils.shareCode and makes no Firestore
        // call.
        if (CirclesActivity.inviteOption == "Accept") {

            SettingUtils.shareCode(binding.etEnterCode.text.toString(), this)


        } else {

            val enteredCode = binding.etEnterCode.text.toString()
            if (enteredCode.isNotEmpty()) {

                // The catch covers building the member, where the !! on userData or its name
                // throws when null, and starting the query. Failures reported later by Firestore
                // listeners happen outside this try.
                try {
                    acceptInvitation(
                        enteredCode, CircleMember(
                            CirclesActivity.circle, CirclesActivity.userData?.name!!,
                            CirclesActivity.userData!!.phoneNumber
                        )
                    )
                } catch (e: Exception) {
                    showToast(this, "Something went wrong. Please try again")
                }

            } else {
                showToast(this, "No invitation code found")


            }

        }
    }


    /**
     * The button is hidden before the query starts, so every listener below must make it visible
     * again.
     */
    private fun acceptInvitation(invitationCode: String, newMember: CircleMember) {

        binding.progressBar.visibility = View.VISIBLE
        binding.cvLocateNum.visibility = View.INVISIBLE

        FireStoreHelper.fireStore
            .collection("users")
            .whereEqualTo("invitationCode", invitationCode)
            .get()
            .addOnSuccessListener { documents ->

                updateMembers(documents, newMember)
            }
            .addOnFailureListener { e ->
                binding.progressBar.visibility = View.INVISIBLE
                binding.cvLocateNum.visibility = View.VISIBLE

                Toast.makeText(
                    this,
                    "Error checking invitation: ${e.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
    }

    private fun updateMembers(documents: QuerySnapshot, newMember: CircleMember) {

        if (!documents.isEmpty) {
            // If several users share the code, only the first returned document is updated.
            val familyDoc = documents.documents[0]
            FireStoreHelper.fireStore
                .collection("users")
                .document(familyDoc.id)
                .update(
                    "members",
                    FieldValue.arrayUnion(
                        mapOf(
                            "circleName" to newMember.circleName,
                            "phoneNumber" to newMember.phoneNumber,
                            "memberName" to newMember.memberName
                        )
                    )
                )
                .addOnSuccessListener {

                    binding.progressBar.visibility = View.INVISIBLE
                    binding.cvLocateNum.visibility = View.VISIBLE

                    // The COINS_WON flag is used up here: it is cleared so the next successful add
                    // shows the plain message.
                    if (PrefUtils.getBoolean(this, CommonKeys.COINS_WON)) {
                        PrefUtils.setBoolean(this, CommonKeys.COINS_WON, false)

                        Toast.makeText(
                            this,
                            "You have used free coins and  Member added / Accepted Request!",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this,
                            "Member added successfully / Accepted Request!",
                            Toast.LENGTH_SHORT
                        ).show()

                    }


                    // The activity closes only after the member update succeeds; both failure
                    // paths keep the screen open for another try.
                    finish()

                }
                .addOnFailureListener { e ->
                    binding.progressBar.visibility = View.GONE
                    binding.cvLocateNum.visibility = View.VISIBLE

                    Toast.makeText(this, "Failed to add member.", Toast.LENGTH_SHORT)
                        .show()
                }
        } else {

            // An empty result means no user holds this code. Here the progress bar is hidden with
            // GONE rather than INVISIBLE.
            Toast.makeText(this, "Invalid invitation code.", Toast.LENGTH_SHORT).show()
            binding.progressBar.visibility = View.GONE
            binding.cvLocateNum.visibility = View.VISIBLE

        }


    }


    private fun showPremiumDialog() {

        // This local binding shadows the activity's field, so inside this method binding means the
        // dialog layout.
        val binding = PremiumDialogNewBinding.inflate(layoutInflater)
        dialog = Dialog(this)
        dialog?.setContentView(binding.root)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        // With both cancel paths off, the dialog closes only through its buttons.
        dialog?.setCancelable(false)


        binding.tvGoBasic.text = this.getString(R.string.exit)
        binding.tvDesc.text = this.getString(R.string.buy_more_desc)

        binding.cvSubscribe.setOnClickListener {
            dismissDialog()
            startActivity(
                Intent(
                    this,
                    SubscriptionActivity::class.java
                )
            )
        }
        binding.ivClose.setOnClickListener {
            dismissDialog()
        }

        binding.tvGoBasic.setOnClickListener {
            dismissDialog()
        }

        // The dialog is built before this check, so a premium user gets a stored dialog that is
        // never shown and goes on as if adding were allowed.
        if (PrefUtils.isPremium(this)) {
            Constants.hideSoftKeyboard(this)

            performClick()
        } else {
            showDialog()
        }

    }


    private fun dismissDialog() {
        // Dismissal is skipped once the activity is finishing or destroyed. Any exception is only
        // printed, and the field is cleared only when dismiss returns normally.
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
        // The same lifecycle guard as dismissDialog, so the dialog is never shown on an activity
        // that is closing.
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
