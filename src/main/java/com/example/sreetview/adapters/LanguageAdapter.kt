/*
 * Keeps one selected index over the language list and redraws only the rows whose tick changes.
 * Binding shows the flag, the name and the tick from that index. A tap moves the index, refreshes
 * the old and new rows, then reports the choice.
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
import com.example.sreetview.interfaces.LanguageClickListener
import com.example.sreetview.models.CodesDataClass

/**
 * The languages of LanguageScreen on language_item rows. No row is marked until one is tapped;
 * the tapped row shows its tick and is handed to the listener.
 */
class LanguageAdapter(
    private val list: ArrayList<CodesDataClass>,
    private val context: Context,
    private val listener: LanguageClickListener
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    /**
     * NO_POSITION means no row is ticked, which is the state until the first tap.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivFlag: ImageView = itemView.findViewById(R.id.ivFlag)
        val tvLanguage: TextView = itemView.findViewById(R.id.tvLanguage)
        val ivItem: ImageView = itemView.findViewById(R.id.ivItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.language_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.ivFlag.setImageDrawable(item.flag)
        holder.tvLanguage.text = item.name
        // INVISIBLE keeps the tick's space, so a row's text does not shift when it is ticked or
        // unticked.
        holder.ivItem.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val previous = selectedPosition
            selectedPosition = pos
            // Example: with row 2 ticked, a tap on row 5 rebinds row 2 without its tick and row 5
            // with it. With no earlier pick, only the tapped row rebinds.
            if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
            notifyItemChanged(pos)
            listener.onItemClick(pos, list[pos])
        }
    }

    override fun getItemCount(): Int = list.size
}
