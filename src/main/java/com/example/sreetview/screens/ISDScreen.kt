/*
 * Lets the user pick a country with a country code picker, typing a number into an edit text that
 * is registered with the picker, and shows the chosen country's name, dial code and short code.
 * The picker is first asked to detect the network country, then its validity listener copies the
 * current selection into three text views. The companion flag swaps the title when set before the
 * screen is created. The locate row hides the keyboard and opens ManualSearchScreen with the
 * displayed country name.
 */
package com.example.sreetview.screens

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import com.example.sreetview.R
import com.example.sreetview.databinding.CountryCodeActivityBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.Constants
import com.example.sreetview.helpers.SettingUtils

class ISDScreen : BaseActivity() {
    val binding by lazy { CountryCodeActivityBinding.inflate(layoutInflater) }

    companion object{
        /**
         * Static, so it keeps its value across instances until changed; only onCreate reads it, so
         * set it before starting this screen.
         */
        var isCountryInfoRequired = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.auto(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
            ),
            SystemBarStyle.auto(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
            ),
        )
        setContentView(binding.root)

        SettingUtils.setMargins(binding.main)

        regCarrier()

        if(isCountryInfoRequired){
            binding.tvTitle.text = getString(R.string.country_info)
        }

        //BTN BACK
        binding.btnBack.setOnClickListener {
            Constants.hideSoftKeyboard(this)
            finish()
        }

        binding.llLocate.setOnClickListener {
            Constants.hideSoftKeyboard(this)
            val intent = Intent(this, ManualSearchScreen::class.java)
            // Sends whatever tvCountry holds: the last name written by the validity listener, or
            // the layout's default text if the listener has not fired yet.
            intent.putExtra("option",binding.tvCountry.text.toString())
            startActivity(intent)
        }
    }

    private fun regCarrier(){
        // Asks the picker to detect the country from the network, then ties the number field to it
        // so validity checks use the digits typed there.
        binding.ccpPickCountry.detectNetworkCountry(true)
        binding.ccpPickCountry.registerCarrierNumberEditText(binding.etEnterNum)

        // Both outcomes write the same three fields, so the labels follow the picker's selection
        // each time validity flips.
        binding.ccpPickCountry.setPhoneNumberValidityChangeListener { isValid ->
            if (isValid) {

                binding.tvCountry.text = binding.ccpPickCountry.selectedCountryName
                binding.tvISD.text = binding.ccpPickCountry.selectedCountryCode
                binding.tvShName.text = binding.ccpPickCountry.selectedCountryNameCode

            } else {

                binding.tvCountry.text = binding.ccpPickCountry.selectedCountryName
                binding.tvISD.text = binding.ccpPickCountry.selectedCountryCode
                binding.tvShName.text = binding.ccpPickCountry.selectedCountryNameCode

            }
        }
    }

}
