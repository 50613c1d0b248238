/*
 * Shows one country's facts: onCreate reads and displays the passed name, then loadCountry asks
 * the service on an IO thread, trying ever shorter trailing parts of the name until one answers.
 * The country found goes to setUI, which fills each field and writes "-" where the data lacks it;
 * a blank name or no match ends in showFailure. A native ad loads alongside unless the user is
 * premium.
 */
package com.example.sreetview.screens

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.example.sreetview.R
import com.example.sreetview.databinding.ActivityCountryDetailsBinding
import com.example.sreetview.helpers.AdmobSmartNativeAds
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.helpers.showToast
import com.google.android.gms.ads.nativead.NativeAdView

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.NumberFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * The facts of the country passed as "name", from the country-facts service (REST Countries v3.1)
 * at the setting "countries.url". A failed request or an unknown name shows a message.
 */
class CountryInformationScreen : BaseActivity() {

    val binding by lazy {
        ActivityCountryDetailsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)
        loadAndShowNativeAd()

        binding.btnBack.setOnClickListener {
            finish()
        }

        // Trimmed first, so a name of only spaces counts as empty and goes straight to the failure
        // message.
        val name = intent.getStringExtra("name")?.trim()
        // Shown at once; setUI replaces it with the service's common name when that is not empty.
        binding.tvCountryName.text = name
        if (name.isNullOrEmpty()) {
            showFailure()
        } else {
            loadCountry(name)
        }
    }

    private fun loadCountry(name: String) {
        binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            // A label such as "Munich Germany" (the number locator's) names a place before its
            // country: the whole name is asked first, then the words after each leading one.
            val words = name.split(" ").filter { it.isNotEmpty() }
            val country = withContext(Dispatchers.IO) {
                // Stops at the first trailing part that yields a country, so shorter ones are
                // never requested; a thrown error counts as no answer and moves on.
                words.indices.firstNotNullOfOrNull { first ->
                    try {
                        fetchCountry(words.drop(first).joinToString(" "))
                    } catch (e: Exception) {
                        Log.d("CountryInfo", e.message.toString())
                        null
                    }
                }
            }
            binding.progressBar.visibility = View.GONE
            if (country == null) {
                showFailure()
            } else {
                setUI(country)
            }
        }
    }

    /**
     * The country whose common or official name is the name, else the first one the service
     * matched; null when the service answers anything but 200 (404 for an unknown name).
     */
    private fun fetchCountry(name: String): JSONObject? {
        val base = System.getProperty("countries.url", "https://restcountries.com/v3.1/name/")
        // URLEncoder writes spaces as "+", which a path does not read as a space: "United States"
        // becomes "United+States", then "United%20States". A real plus in the name is already
        // "%2B", so the replace leaves it alone.
        val url = URL(base + URLEncoder.encode(name, "UTF-8").replace("+", "%20"))
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            // Reading responseCode sends the request; any non-200 gives null, so loadCountry tries
            // its next, shorter name.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            val countries = JSONArray(body)
            if (countries.length() == 0) return null
            for (i in 0 until countries.length()) {
                val country = countries.getJSONObject(i)
                val names = country.optJSONObject("name")
                // Case is ignored; a missing name object or field never matches, so such entries
                // are passed over here.
                if (names?.optString("common").equals(name, true) ||
                    names?.optString("official").equals(name, true)
                ) {
                    return country
                }
            }
            // No exact match among the results: the service's first one is taken.
            return countries.getJSONObject(0)
        } finally {
            // Runs on every exit, including the early returns and a thrown read error.
            connection.disconnect()
        }
    }

    private fun setUI(country: JSONObject) {
        // Formats in the default locale: a population of 67391582 shows as "67,391,582" in
        // English.
        val numbers = NumberFormat.getInstance()
        binding.clDetails.visibility = View.VISIBLE
        country.optJSONObject("name")?.optString("common")?.let {
            if (it.isNotEmpty()) binding.tvCountryName.text = it
        }
        binding.tvCapital.text = join(country.optJSONArray("capital"))
        // The has check matters: optLong would give 0 for a missing field, shown as a real
        // population of 0.
        binding.tvPopulation.text =
            if (country.has("population")) numbers.format(country.optLong("population")) else "-"
        binding.tvArea.text =
            if (country.has("area")) numbers.format(country.optDouble("area")) + " km²" else "-"
        val region = country.optString("region")
        val subregion = country.optString("subregion")
        // Region "Europe" with subregion "Western Europe" shows "Europe (Western Europe)"; without
        // a region it is "-" even when a subregion exists.
        binding.tvRegion.text = when {
            region.isEmpty() -> "-"
            subregion.isEmpty() -> region
            else -> "$region ($subregion)"
        }
        // The values of the languages object are the names: {"fra":"French"} gives "French".
        binding.tvLanguage.text = joinValues(country.optJSONObject("languages")) { it.toString() }
        // Each currency object becomes its name, plus its symbol when present:
        // {"EUR":{"name":"Euro","symbol":"€"}} gives "Euro (€)"; a value that is not an object
        // adds an empty entry.
        binding.tvCurrency.text = joinValues(country.optJSONObject("currencies")) { currency ->
            (currency as? JSONObject)?.let {
                val symbol = it.optString("symbol")
                if (symbol.isEmpty()) it.optString("name") else "${it.optString("name")} ($symbol)"
            } ?: ""
        }
        binding.tvCallCode.text = callCode(country.optJSONObject("idd"))
        binding.tvBorders.text = join(country.optJSONArray("borders"))

        // The same PNG fills both the flag and the large place image; only the flag has a
        // placeholder while it loads.
        val flag = country.optJSONObject("flags")?.optString("png")
        if (!flag.isNullOrEmpty()) {
            Glide.with(this).load(flag).placeholder(R.drawable.ic_empty).into(binding.ivFlag)
            Glide.with(this).load(flag).into(binding.ivPlace)
        }
    }

    /**
     * "+33" for a root of "+3" and the one suffix "3"; only the root when there are several
     * suffixes (the "+1" countries).
     */
    private fun callCode(idd: JSONObject?): String {
        val root = idd?.optString("root").orEmpty()
        if (root.isEmpty()) return "-"
        val suffixes = idd?.optJSONArray("suffixes")
        return if (suffixes != null && suffixes.length() == 1) root + suffixes.optString(0) else root
    }

    private fun join(array: JSONArray?): String {
        if (array == null || array.length() == 0) return "-"
        return (0 until array.length()).joinToString(", ") { array.optString(it) }
    }

    /**
     * Joins every value, in key iteration order, after turning each to text with the given lambda.
     */
    private fun joinValues(obj: JSONObject?, text: (Any) -> String): String {
        if (obj == null || obj.length() == 0) return "-"
        val values = ArrayList<String>()
        val keys = obj.keys()
        while (keys.hasNext()) {
            values.add(text(obj.get(keys.next())))
        }
        return values.joinToString(", ")
    }

    /**
     * Shared end of the blank-name and no-country paths: clears the progress and details before
     * the message.
     */
    private fun showFailure() {
        binding.progressBar.visibility = View.GONE
        binding.clDetails.visibility = View.GONE
        showToast(getString(R.string.we_re_sorry))
    }

    private fun loadAndShowNativeAd() {
        // Premium users get no ad: the card and its shimmer are hidden and no load is started.
        if (PrefUtils.isPremium(this)) {
            binding.cvNativeAd.visibility = View.GONE
            binding.shimmerNativeLayout.visibility = View.GONE
        } else {
            AdmobSmartNativeAds.loadAdmobNativeAd(
                this,
                resources.getString(R.string.native_ad_main),
                CommonKeys.COUNTRY_INFO_SCREEN_BANNER
            ) {
                val adView = layoutInflater.inflate(
                    R.layout.smart_native_layout,
                    null
                ) as NativeAdView
                AdmobSmartNativeAds.populateNativeAdView(it, adView)
                // Cleared first, so an ad delivered again replaces the previous one instead of
                // stacking.
                binding.nativeAdContainer.removeAllViews()
                binding.nativeAdContainer.addView(adView)
                binding.shimmerNativeLayout.stopShimmer()
                binding.shimmerNativeLayout.visibility = View.GONE
            }
        }
    }
}
