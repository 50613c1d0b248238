/*
 * Callback for a tapped dashboard item, given its position and title.
 */
package com.example.sreetview.interfaces

interface DashboardItemClickListener {
    fun onItemClick(position: Int, title: String)
}
