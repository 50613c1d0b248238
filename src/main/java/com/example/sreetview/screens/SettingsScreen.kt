/*
 * Settings screen that sends taps on its rows to other screens or to SettingUtils helpers, and
 * runs a star-rating dialog. Before the share, privacy-policy and rate actions, it calls
 * TrialScreen.setCanShowOpenAd(false); the more-apps row does not. The rating dialog uses one
 * threshold, a rating above 3, both to choose between rating the app and emailing feedback and to
 * label its button.
 */
package com.example.sreetview.screens

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.Toast

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

import com.example.sreetview.R
import com.example.sreetview.databinding.ActivitySettingsBinding
import com.example.sreetview.databinding.RateDialogBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.SettingUtils

class SettingsScreen : BaseActivity() {

    /**
     * Inflated on first read, which is the setContentView call in onCreate.
     */
    val binding by lazy{
        ActivitySettingsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.clManual.setOnClickListener {
            startActivity(Intent(this, UserManualScreen::class.java))
        }

        binding.clLangugae.setOnClickListener {
            startActivity(Intent(this, LanguageScreen::class.java))
        }

        // Any exception from building or showing the dialog becomes a toast instead of a crash.
        binding.clRate.setOnClickListener {
            try {
                showRateDialog()
            }catch (e: Exception){
                Toast.makeText(this,"Something went wrong. Please try again.",Toast.LENGTH_SHORT).show()
            }
        }

        binding.clShare.setOnClickListener {
            TrialScreen.setCanShowOpenAd(false)
            SettingUtils.shareApp(this)
        }

        binding.clMore.setOnClickListener {
            SettingUtils.moreApp(this)
        }

        binding.clPrivacy.setOnClickListener {
            TrialScreen.setCanShowOpenAd(false)
            SettingUtils.goToPrivacyPolicy(this)
        }
    }

    private fun showRateDialog(){
        // This local binding shadows the activity's binding field inside this method.
        val binding = RateDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        // Not cancelable, so the dialog closes only through llCancel or llSave.
        dialog.setCancelable(false)

        binding.llCancel.setOnClickListener {
            dialog.dismiss()
        }

        binding.llSave.setOnClickListener {
            // For example, 3.5 stars goes to rateApp, while 3.0 sends the user to the feedback
            // email.
            if (binding.ratingBar.rating>3){
                TrialScreen.setCanShowOpenAd(false)
                dialog.dismiss()
                SettingUtils.rateApp(this)
            }else{
                dialog.dismiss()
                // Fixed recipient and subject, empty body, and null for the last two arguments.
                SettingUtils.sendEmail(this,"feedback@apps.example","Number Locator Feedback","",null,null)

            }
        }
        // The label follows the same above-3 rule as llSave, so the text always matches the action
        // taken on save.
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (rating >3){
                binding.tvRate.text = getString(R.string.rate_us)
            }else{
                binding.tvRate.text = getString(R.string.feedback)
            }
        }


        dialog.show()
    }
}
