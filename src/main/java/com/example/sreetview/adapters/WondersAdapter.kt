/*
 * Binds a fixed list of WondersDataClass entries to famous_places_item rows, and each holder finds
 * its picture, title and description views once. The description view carries the entry's latLng
 * text. The click listener reads the holder's position at tap time, so the reported title matches
 * the row tapped.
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
import com.example.sreetview.interfaces.DashboardItemClickListener
import com.example.sreetview.models.WondersDataClass

/**
 * The famous places of SevenWondersScreen on famous_places_item rows: picture, name and
 * coordinates. A tap hands the row's position and name to the listener.
 */
class WondersAdapter(
    private val list: ArrayList<WondersDataClass>,
    private val context: Context,
    private val listener: DashboardItemClickListener
) : RecyclerView.Adapter<WondersAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPlace: ImageView = itemView.findViewById(R.id.ivPlace)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.famous_places_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.ivPlace.setImageResource(item.image)
        holder.tvTitle.text = item.title
        // latLng is shown as stored; no parsing or formatting happens here.
        holder.tvDesc.text = item.latLng
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // NO_POSITION, such as during removal, drops the tap rather than indexing -1.
            if (pos != RecyclerView.NO_POSITION) listener.onItemClick(pos, list[pos].title)
        }
    }

    override fun getItemCount(): Int = list.size
}
