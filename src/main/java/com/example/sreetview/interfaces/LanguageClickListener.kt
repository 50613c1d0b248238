/*
 * Callback for a tapped language row, given its position and the row's data.
 */
package com.example.sreetview.interfaces

import com.example.sreetview.models.CodesDataClass

interface LanguageClickListener {
    fun onItemClick(position: Int, item: CodesDataClass)
}
