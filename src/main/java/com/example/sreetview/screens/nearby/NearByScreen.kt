/*
 * Shows a searchable list of place categories. onCreate reads the category map resource, sorts its
 * keys and pairs each key with an icon. As the user types, filter replaces shownCategories and
 * passes it to the adapter. onItemClick indexes into that same shownCategories, so the list the
 * adapter shows and the list that clicks read must stay in step. A tap opens POIListScreen with
 * the category's name and icon.
 */
package com.example.sreetview.screens.nearby

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.sreetview.R
import com.example.sreetview.adapters.NearByCategoryAdapter
import com.example.sreetview.databinding.ActivityNearByBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.Constants
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.interfaces.DashboardItemClickListener

import java.util.Locale

import org.osmdroid.bonuspack.utils.BonusPackHelper

/**
 * The place categories of osm_poi_tags, filtered by etSearch. A row opens POIListScreen with the
 * category as "feature" (the key that POIListScreen looks up in osm_poi_tags) and its "icon".
 */
class NearByScreen : BaseActivity(), DashboardItemClickListener {

    val binding by lazy {
        ActivityNearByBinding.inflate(layoutInflater)
    }

    /**
     * The full list is set once in onCreate; shownCategories holds the currently visible subset.
     */
    lateinit var categories: List<NearByCategoryAdapter.Category>
    var shownCategories: List<NearByCategoryAdapter.Category> = emptyList()
    lateinit var adapter: NearByCategoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)

        // The keys of "label|osm tag" items, in alphabetical order.
        categories = BonusPackHelper.parseStringMapResource(this, R.array.osm_poi_tags)
            .keys
            .sorted()
            .map { NearByCategoryAdapter.Category(it, iconFor(it)) }
        shownCategories = categories

        // The adapter starts with the full list; later lists arrive through setList.
        adapter = NearByCategoryAdapter(shownCategories, this, this)
        binding.rvNearByPlaces.layoutManager = LinearLayoutManager(this)
        binding.rvNearByPlaces.adapter = adapter

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                filter(s?.toString().orEmpty())
            }
        })

        binding.btnBack.setOnClickListener {
            Constants.hideSoftKeyboard(this)
            finish()
        }
    }

    /**
     * Keeps the categories whose name contains the text, ignoring case; an empty text keeps all.
     */
    private fun filter(text: String) {
        // The query is trimmed and lowercased like each name. For example, " Bank " keeps a
        // category named "Bank" and one named "Food Bank".
        val query = text.trim().lowercase(Locale.getDefault())
        shownCategories = if (query.isEmpty()) categories
        else categories.filter { it.name.lowercase(Locale.getDefault()).contains(query) }
        adapter.setList(shownCategories)
    }

    override fun onItemClick(position: Int, title: String) {
        // A position outside the current list does nothing.
        val category = shownCategories.getOrNull(position) ?: return
        val intent = Intent(this, POIListScreen::class.java)
        intent.putExtra("feature", category.name)
        intent.putExtra("icon", category.icon)
        startActivity(intent)
    }

    /**
     * The drawable of a category; a category without its own picture gets the POI marker.
     */
    private fun iconFor(category: String): Int {
        // Lowercasing with Locale.ROOT makes the match independent of the device language. Only
        // whole names match, so "Fast Food" gets fast_food and "Fast Food Court" gets the marker.
        return when (category.lowercase(Locale.ROOT)) {
            "restaurant", "fast food" -> R.drawable.fast_food
            "cafe" -> R.drawable.cafe
            "hospital", "doctor" -> R.drawable.doctor
            "dentist" -> R.drawable.dentist
            "bank" -> R.drawable.bank
            "atm" -> R.drawable.atm
            "parking" -> R.drawable.parking
            "school", "college" -> R.drawable.college
            "police" -> R.drawable.police_station
            "post office" -> R.drawable.post_ofc
            "taxi" -> R.drawable.taxi
            "bus station" -> R.drawable.bus_station
            "train station" -> R.drawable.train_station
            "car wash" -> R.drawable.car_wash
            "car repair" -> R.drawable.car_repair
            "car rental" -> R.drawable.rental
            "supermarket" -> R.drawable.super_store
            "mall" -> R.drawable.mall
            "park" -> R.drawable.park
            "airport" -> R.drawable.airport
            "church" -> R.drawable.church
            "salon" -> R.drawable.salon
            "stadium" -> R.drawable.stadium
            "travel agency" -> R.drawable.travel_agency
            "zoo" -> R.drawable.zoo
            "book shop" -> R.drawable.books
            else -> R.drawable.marker_poi
        }
    }
}
