/*
 * Lists the members of one circle and lets each one be tracked or deleted. The shared state lives
 * in CirclesActivity's companion (circle, circleCode, userData, inviteOption). loadMembers fetches
 * my users document again by the stored number and refreshes userData. showMembers then filters
 * the members by circle name and recomputes membersAllowedToAdd. deleteMember rewrites the stored
 * members array and then calls loadMembers, so the list and the allowance follow the stored
 * record. A native ad loads unless coins have been won.
 */
package com.example.sreetview.screens.family

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.sreetview.R
import com.example.sreetview.ad_helper_Master.nativeAds.NativeAdUtils
import com.example.sreetview.adapters.CircleMembersAdapter
import com.example.sreetview.databinding.ActivityFamilyDetailBinding
import com.example.sreetview.databinding.NativeAdsMainBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.Constants
import com.example.sreetview.helpers.FireStoreHelper
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.helpers.showToast
import com.example.sreetview.models.CircleMember
import dagger.hilt.android.internal.managers.ActivityComponentManager

/**
 * The members of the circle chosen in CirclesActivity (circle, circleCode), read from my user
 * record, which is loaded again by my number (CommonKeys.MY_NUMBER) and kept in
 * CirclesActivity.userData. A member can be tracked or deleted; cvInvite shares my invitation
 * code and cvSend accepts someone else's, both in InvitationActivity.
 */
class FamilyDetailActivity : BaseActivity() {

    val binding by lazy { ActivityFamilyDetailBinding.inflate(layoutInflater) }
    /**
     * Inflated separately; its root goes into nativeAdContainer once an ad arrives.
     */
    private val bindingAd: NativeAdsMainBinding by lazy {
        NativeAdsMainBinding.inflate(layoutInflater)
    }

    companion object {
        /** Members a circle holds for free; premium or won coins allow more. */
        private const val FREE_MEMBERS = 1

        /**
         * Whether one more member may join the shown circle, set on each load. When false,
         * InvitationActivity offers premium instead.
         */
        var membersAllowedToAdd = false
    }

    /**
     * The activity component is cast to the injector interface so this activity's injected members
     * are filled before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (ActivityComponentManager(this).generatedComponent() as FamilyDetailActivity_GeneratedInjector)
            .injectFamilyDetailActivity(this)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)

        // Codes "01" to "04" show the built-in circle titles; any other code shows the circle's
        // own name.
        binding.companyTitle.text = when (CirclesActivity.circleCode) {
            "01" -> getString(R.string.family_circle)
            "02" -> getString(R.string.friends_circle)
            "03" -> getString(R.string.college_circle)
            "04" -> getString(R.string.social_circle)
            else -> CirclesActivity.circle
        }
        binding.rvCircleMembers.layoutManager = LinearLayoutManager(this)

        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnRefresh.setOnClickListener {
            loadMembers()
        }
        binding.cvInvite.setOnClickListener {
            CirclesActivity.inviteOption = "Accept"
            startActivity(Intent(this, InvitationActivity::class.java))
        }
        binding.cvSend.setOnClickListener {
            CirclesActivity.inviteOption = "Send"
            startActivity(Intent(this, InvitationActivity::class.java))
        }

        // A coin win hides both the shimmer and the ad container, and no ad request is made.
        if (!PrefUtils.getBoolean(this, CommonKeys.COINS_WON)) {
            loadNative()
        } else {
            Constants.gone(binding.shimmerNativeLayout)
            Constants.gone(binding.nativeAdContainer)
        }
        loadMembers()
    }

    private fun loadNative() {
        binding.shimmerNativeLayout.startShimmer()
        NativeAdUtils.loadMediumNativeAd(
            binding.cvNativeAd,
            binding.shimmerNativeLayout,
            bindingAd.root, this, 1, 0, CommonKeys.CIRCLE_SCREEN_NATIVE,
            getString(R.string.native_ad_circle)
        ) { nativeAd ->
            NativeAdUtils.inflateMediumNativeMainAdView(nativeAd, bindingAd)
            // The container is cleared first because bindingAd.root can have only one parent. A
            // second callback would otherwise try to add a view that is already attached.
            binding.nativeAdContainer.removeAllViews()
            binding.nativeAdContainer.addView(bindingAd.root)
            binding.shimmerNativeLayout.stopShimmer()
            // INVISIBLE keeps the shimmer's space in the layout, unlike GONE.
            binding.shimmerNativeLayout.visibility = View.INVISIBLE
            binding.cvNativeAd.visibility = View.VISIBLE
        }
    }

    private fun loadMembers() {
        binding.progressBar.visibility = View.VISIBLE
        // My record is found by the stored phone number, and only the first matching document is
        // read.
        FireStoreHelper.fireStore.collection("users")
            .whereEqualTo("phoneNumber", PrefUtils.getString(this, CommonKeys.MY_NUMBER))
            .get()
            .addOnSuccessListener { documents ->
                if (!documents.isEmpty) {
                    // When nothing matches, the previous userData stays as it is.
                    CirclesActivity.userData = FamilyLaunchActivity.userDataOf(documents.documents[0])
                }
                showMembers()
            }
            .addOnFailureListener {
                // On failure the list is still shown, from the userData already held, so the
                // progress bar is also hidden.
                showMembers()
            }
    }

    private fun showMembers() {
        binding.progressBar.visibility = View.GONE
        // A null userData or no members for this circle gives an empty list, which shows tvEmpty.
        val members = CirclesActivity.userData?.members
            ?.filter { it.circleName == CirclesActivity.circle } ?: emptyList()
        // With FREE_MEMBERS at 1, a free user with 0 members may add one. With 1 member the flag
        // turns false, unless the user is premium or has won coins.
        membersAllowedToAdd = PrefUtils.isPremium(this) ||
                PrefUtils.getBoolean(this, CommonKeys.COINS_WON) || members.size < FREE_MEMBERS
        binding.tvEmpty.visibility = if (members.isEmpty()) View.VISIBLE else View.GONE
        // A new adapter is made on every load, with trackMember and deleteMember as its row
        // callbacks.
        binding.rvCircleMembers.adapter = CircleMembersAdapter(members, ::trackMember, ::deleteMember)
    }

    private fun trackMember(member: CircleMember) {
        startActivity(
            Intent(this, LocateMemberActivity::class.java)
                .putExtra(CommonKeys.NUMBER, member.phoneNumber)
        )
    }

    /** Takes the member out of this circle in my stored record, then shows the list again. */
    private fun deleteMember(member: CircleMember) {
        binding.progressBar.visibility = View.VISIBLE
        val users = FireStoreHelper.fireStore.collection("users")
        users.whereEqualTo("phoneNumber", PrefUtils.getString(this, CommonKeys.MY_NUMBER))
            .get()
            .addOnSuccessListener { documents ->
                val document = documents.documents.firstOrNull()
                // A missing or non-list "members" field counts as empty.
                val members = document?.get("members") as? List<Map<String, Any?>> ?: emptyList()
                // Every entry matching both the circle name and the number is dropped, so
                // duplicates go together.
                val remaining = members.filterNot {
                    it["circleName"] == member.circleName && it["phoneNumber"] == member.phoneNumber
                }
                // When there is no document, or no entry matched (the sizes are equal), nothing is
                // written and the "not found" toast shows.
                if (document == null || remaining.size == members.size) {
                    binding.progressBar.visibility = View.GONE
                    showToast(this, getString(R.string.no_members_found_to_delete))
                } else {
                    // The whole members array is replaced by the remaining entries.
                    users.document(document.id).update("members", remaining)
                        .addOnSuccessListener {
                            showToast(this, getString(R.string.deleted_member_from_circle))
                            // The list is reloaded from the store instead of being edited locally,
                            // so userData matches what was written.
                            loadMembers()
                        }
                        .addOnFailureListener {
                            binding.progressBar.visibility = View.GONE
                            showToast(this, getString(R.string.unable_delete))
                        }
                }
            }
            .addOnFailureListener {
                binding.progressBar.visibility = View.GONE
                showToast(this, getString(R.string.unable_delete))
            }
    }
}
