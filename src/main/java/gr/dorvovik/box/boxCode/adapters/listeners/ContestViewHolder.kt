package gr.dorvovik.box.boxCode.adapters.listeners

import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.databinding.ListItemContestSectionBinding

/**
 * A contest card of the contests strip; the adapter binds it through its binding.
 */
class ContestViewHolder(val binding: ListItemContestSectionBinding) : RecyclerView.ViewHolder(binding.root)
