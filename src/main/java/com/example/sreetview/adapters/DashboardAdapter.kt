/*
 * Turns a list of Item records into rows of main_item_layout, and each holder finds its icon and
 * title views once. Binding copies the record into those views and sets a click listener. That
 * listener reads the holder's position at tap time, so the reported title matches the row's
 * current place.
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

/**
 * The tools of DasboardSreen on main_item_layout rows: icon and name. A tap hands the row's
 * position and name to the listener.
 */
class DashboardAdapter(
    private val list: ArrayList<Item>,
    private val context: Context,
    private val listener: DashboardItemClickListener
) : RecyclerView.Adapter<DashboardAdapter.ViewHolder>() {

    /** One tool: its icon (a drawable id) and its name. */
    data class Item(val icon: Int, val title: String)

    /**
     * Finding the views at construction spares every later bind a findViewById search.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivItem: ImageView = itemView.findViewById(R.id.ivItem)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.main_item_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.ivItem.setImageResource(item.icon)
        holder.tvTitle.text = item.title
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // Taps while the row has no adapter position are ignored.
            if (pos != RecyclerView.NO_POSITION) listener.onItemClick(pos, list[pos].title)
        }
    }

    override fun getItemCount(): Int = list.size
}
