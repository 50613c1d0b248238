package com.example.sreetview.helpers

import android.view.View
import com.example.sreetview.R
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow

/**
 * The bubble of the itinerary markers (departure, destination), on the given layout
 * (itinerary_bubble): the marker's title, its address as the snippet, and its image when set.
 * The layout's delete button, when it has one, closes the bubble.
 */
class PointInfoView(layoutResId: Int, mapView: MapView) : MarkerInfoWindow(layoutResId, mapView) {

    init {
        mView.findViewById<View>(R.id.bubble_delete)?.setOnClickListener { close() }
    }
}
