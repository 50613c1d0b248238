package com.example.sreetview.models

import android.graphics.drawable.Drawable
import org.osmdroid.util.GeoPoint

/**
 * A turn of a route: where it is, the length of its step in km, its instruction and the
 * direction icon.
 */
data class NodesModel(
    val location: GeoPoint,
    val distance: Double,
    val pointName: String,
    val image: Drawable
)
