/*
 * Passes the rewards info and the user's segment straight to the rewards view in the layout;
 * either may be null.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RewardsInfo
import gr.dorvovik.box.boxCode.models.enums.SegmentName
import gr.dorvovik.box.databinding.ListItemRewardsHistoryBinding

/**
 * The row at the top of the order history that sums up what the user has earned.
 */
class SectionRewardsHistoryViewHolder(private val binding: ListItemRewardsHistoryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun update(rewardsInfo: RewardsInfo?, userSegment: SegmentName?) {
        binding.boxRewardsView.update(rewardsInfo, userSegment)
    }
}
