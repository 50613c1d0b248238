/*
 * Callback for a tapped place row, given that place's POIListModel.
 */
package com.example.sreetview.interfaces

import com.example.sreetview.models.POIListModel

interface POIItemClickListener {
    fun onItemClick(model: POIListModel)
}
