/*
 * Binds a fixed list of places to nearby_item rows, all drawn with the single icon given at
 * construction. Each row shows the place's title, and its coordinates in the address field. A tap
 * reports the place at the holder's position as read when tapped.
 */
package com.example.sreetview.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.sreetview.R
import com.example.sreetview.interfaces.POIItemClickListener
import com.example.sreetview.models.POIListModel

/**
 * The places found by POIListScreen on nearby_item rows, each with the icon of the chosen
 * category, its type and its coordinates. A tap hands the place to the listener.
 */
class POIListAdapter(
    private val list: ArrayList<POIListModel>,
    private val icon: Int,
    private val context: Context,
    private val listener: POIItemClickListener
) : RecyclerView.Adapter<POIListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvAddress: TextView = itemView.findViewById(R.id.tvAddress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.nearby_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.ivIcon.setImageResource(icon)
        holder.tvName.text = item.title
        // lat and lng are joined by a comma and a space with no rounding here, so 48.8584 and
        // 2.2945 show as "48.8584, 2.2945".
        holder.tvAddress.text = "${item.lat}, ${item.lng}"
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // A tap on a row without an adapter position is dropped.
            if (pos != RecyclerView.NO_POSITION) listener.onItemClick(list[pos])
        }
    }

    override fun getItemCount(): Int = list.size
}
