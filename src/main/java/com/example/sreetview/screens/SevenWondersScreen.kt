/*
 * Shows a single-column list of famous places, each with a picture, a localized name and a
 * hard-coded coordinate text, and opens a detail screen when one is tapped. onCreate sets up the
 * layout and the back button, then setData builds the list in a background coroutine. Once all
 * entries are added, setData switches to the main thread to create the adapter and attach it to
 * the RecyclerView. Tap events come back through onItemClick, because the activity passes itself
 * to the adapter as the DashboardItemClickListener.
 */
package com.example.sreetview.screens

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.GridLayoutManager
import com.example.sreetview.R
import com.example.sreetview.adapters.WondersAdapter
import com.example.sreetview.databinding.ActivityWorldWondersBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.SettingUtils
import com.example.sreetview.interfaces.DashboardItemClickListener
import com.example.sreetview.models.WondersDataClass
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SevenWondersScreen : BaseActivity(), DashboardItemClickListener {
    /**
     * Filled only by setData's coroutine and passed to the adapter as the same list object, so
     * adding to it later without notifying the adapter would leave the shown rows stale.
     */
    lateinit var optionList: ArrayList<WondersDataClass>
    /**
     * Assigned only inside the runOnUiThread block in setData, so reading it before that block has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: WondersAdapter
    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later
     * binding use sees the same view tree.
     */
    val binding by lazy {
        ActivityWorldWondersBinding.inflate(layoutInflater)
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
        // Called after the back button is wired, so the user can leave while the list is still
        // being built.
        setData()


    }

    private fun setData() {
        optionList = ArrayList()
        // Titles come from string resources and follow the app's locale, but the coordinate texts
        // are literal strings and stay in English in every locale.
        GlobalScope.launch {

            // The order of these adds fixes each place's list position, which is what onItemClick
            // sends on, so reordering them changes the position each detail screen receives.
            optionList.add(
                WondersDataClass(
                    R.drawable.eifel,
                    getString(R.string.eiffel_tower),
                    "Latitude: 48.8584° N, Longitude: 2.2945° E"
                )
            )
            optionList.add(
                WondersDataClass(
                    R.drawable.collesum,
                    getString(R.string.the_colosseum),
                    "Latitude: 41.8902° N, Longitude: 12.4922° E"
                )
            )
            optionList.add(
                WondersDataClass(
                    R.drawable.liberty,
                    getString(R.string.statue_of_liberty),
                    "Latitude: 40.6892° N, Longitude: 74.0445° W"
                )
            )
            optionList.add(
                WondersDataClass(
                    R.drawable.tah_mahal,
                    getString(R.string.taj_mahal),
                    "Latitude: 27.1751° N, Longitude: 78.0421° E"
                )
            )
            optionList.add(
                WondersDataClass(
                    R.drawable.pyramid,
                    getString(R.string.pyramids_of_giza),
                    "Latitude: 29.9792° N, Longitude: 31.1342° E"
                )
            )
            optionList.add(
                WondersDataClass(
                    R.drawable.china_wall,
                    getString(R.string.the_great_wall_of_china),
                    "Latitude: 40.4319° N, Longitude: 116.5704° E"
                )
            )
            optionList.add(
                WondersDataClass(
                    R.drawable.angkor,
                    getString(R.string.angkor_wat),
                    "Latitude: 13.4125° N, Longitude: 103.8670° E"
                )
            )
            optionList.add(
                WondersDataClass(
                    R.drawable.petra,
                    getString(R.string.petra),
                    "Latitude: 30.3285° N, Longitude: 35.4444° E"
                )
            )
            optionList.add(
                WondersDataClass(
                    R.drawable.stonrhedge,
                    getString(R.string.stonehenge),
                    "Latitude: 51.1789° N, Longitude: 1.8262° W"
                )
            )
            optionList.add(
                WondersDataClass(
                    R.drawable.borobudur,
                    getString(R.string.borobudur),
                    "Latitude: 7.6079° S, Longitude: 110.2038° E"
                )
            )
            optionList.add(
                WondersDataClass(
                    R.drawable.niagara,
                    getString(R.string.niagara_falls),
                    "Latitude: 43.0962° N, Longitude: 79.0377° W"
                )
            )
            optionList.add(
                WondersDataClass(
                    R.drawable.sydney,
                    getString(R.string.sydney_opera_house),
                    "Latitude: 33.8568° S, Longitude: 151.2153° E"
                )
            )
            optionList.add(
                WondersDataClass(
                    R.drawable.forbidden,
                    getString(R.string.the_forbidden_city),
                    "Latitude: 39.9168° N, Longitude: 116.3972° E"
                )
            )
            optionList.add(
                WondersDataClass(
                    R.drawable.prague,
                    getString(R.string.prague_castle),
                    "Latitude: 50.0911° N, Longitude: 14.4016° E"
                )
            )


            // Views may only be touched on the main thread, and this block runs after all fourteen
            // adds, so the adapter starts with the full list.
            runOnUiThread {
                adapter = WondersAdapter(optionList, this@SevenWondersScreen, this@SevenWondersScreen)
                // A span count of 1 lays the grid out as a single column, one place per row.
                val layoutManager = GridLayoutManager(this@SevenWondersScreen, 1)
                binding.rvFamousPlaces.adapter = adapter
                binding.rvFamousPlaces.layoutManager = layoutManager
            }
        }
    }

    /**
     * Sends the row index and title as the "position" and "title" extras, and the detail screen
     * has to read them under exactly these keys.
     */
    override fun onItemClick(position: Int, title: String) {
        startActivity(Intent(this, PlacesDetailsScreen::class.java).apply {
            putExtra("position", position)
            putExtra("title", title)
        })
    }
}
