/*
 * Binds a fixed member list to RecyclerView rows and keeps each row's views in its binding. Every
 * bind sets the three texts and two click listeners. The listeners read the holder's position when
 * tapped, so they act on whichever member the row holds at that moment.
 */
package com.example.sreetview.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.sreetview.databinding.CircleMemberItemBinding
import com.example.sreetview.models.CircleMember

/**
 * The members of one circle on circle_member_item rows: the first letter of the name, the name and
 * the number. llTrack and llDelete hand the row's member on.
 */
class CircleMembersAdapter(
    private val list: List<CircleMember>,
    private val onTrack: (CircleMember) -> Unit,
    private val onDelete: (CircleMember) -> Unit
) : RecyclerView.Adapter<CircleMembersAdapter.ViewHolder>() {

    class ViewHolder(val binding: CircleMemberItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CircleMemberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // For "anna" the icon shows "A"; an empty name gives an empty icon rather than an
        // exception.
        holder.binding.ivIcon.text = item.memberName.take(1).uppercase()
        holder.binding.tvTitle.text = item.memberName
        holder.binding.tvNumber.text = item.phoneNumber
        holder.binding.llTrack.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // NO_POSITION, as for a row being removed, drops the tap instead of indexing the list
            // with -1.
            if (pos != RecyclerView.NO_POSITION) onTrack(list[pos])
        }
        holder.binding.llDelete.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onDelete(list[pos])
        }
    }

    override fun getItemCount(): Int = list.size
}
