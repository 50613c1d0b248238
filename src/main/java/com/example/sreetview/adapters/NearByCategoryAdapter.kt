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
 * The place categories of NearByScreen on nearby_item rows: the category's icon and name. A tap
 * hands the row's position and category to the listener. setList replaces the rows shown.
 */
class NearByCategoryAdapter(
    private var list: List<Category>,
    private val context: Context,
    private val listener: DashboardItemClickListener
) : RecyclerView.Adapter<NearByCategoryAdapter.ViewHolder>() {

    /** One category: its name (a key of osm_poi_tags) and its icon (a drawable id). */
    data class Category(val name: String, val icon: Int)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvAddress: TextView = itemView.findViewById(R.id.tvAddress)
    }

    fun setList(newList: List<Category>) {
        list = newList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.nearby_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.ivIcon.setImageResource(item.icon)
        holder.tvName.text = item.name.replaceFirstChar { it.uppercase() }
        holder.tvAddress.visibility = View.GONE
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) listener.onItemClick(pos, list[pos].name)
        }
    }

    override fun getItemCount(): Int = list.size
}
