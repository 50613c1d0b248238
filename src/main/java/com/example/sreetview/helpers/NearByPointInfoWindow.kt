package com.example.sreetview.helpers

import android.view.View
import android.widget.TextView
import com.example.sreetview.R
import org.osmdroid.bonuspack.location.POI
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow
import java.util.Locale

/**
 * The bubble of the nearby place markers (bubble_black_bg), read from the POI that each marker
 * holds as its related object: its name (or, for a place without one, its kind), its kind, and
 * its coordinates.
 */
class NearByPointInfoWindow(mapView: MapView?) :
    MarkerInfoWindow(R.layout.bubble_black_bg, mapView) {

    override fun onOpen(item: Any?) {
        super.onOpen(item)
        val poi = markerReference?.relatedObject as? POI ?: return
        mView.findViewById<TextView>(R.id.bubble_title)?.text = poi.mType ?: poi.mDescription
        mView.findViewById<TextView>(R.id.bubble_description)?.text = poi.mDescription
        mView.findViewById<TextView>(R.id.bubble_subdescription)?.let {
            it.text = String.format(
                Locale.US, "%.5f, %.5f", poi.mLocation.latitude, poi.mLocation.longitude
            )
            it.visibility = View.VISIBLE
        }
        // A place found here has no page to open.
        mView.findViewById<View>(R.id.bubble_moreinfo)?.visibility = View.GONE
    }
}
