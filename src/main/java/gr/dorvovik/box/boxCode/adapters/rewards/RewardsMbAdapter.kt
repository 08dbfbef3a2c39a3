/*
 * Lists megabyte rewards, with every row a MegabytesRewardView. onCreateViewHolder builds the view
 * in code. onBindViewHolder sets its layout and pushes the row's reward and segment into it,
 * marked as shown on the rewards screen.
 */
package gr.dorvovik.box.boxCode.adapters.rewards

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.boxCode.adapters.MegabytesRewardsViewHolder
import gr.dorvovik.box.boxCode.customViews.MegabytesRewardView

class  RewardsMbAdapter(private val data : ArrayList<MegabyteRewardModel>, private val context:Context) : RecyclerView.Adapter<MegabytesRewardsViewHolder>()
{

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MegabytesRewardsViewHolder, position: Int){
        val singleItem = data[position]
        // Reset on every bind so each row fills the list's width and takes the height its content
        // needs.
        holder.itemView.layoutParams =
            RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        (holder.itemView as MegabytesRewardView).update(
            singleItem.rewardModel,
            MegabytesRewardView.MBsRewardViewDestinationEnum.REWARDS_FRAGMENT, false
        ,singleItem.segment ,null)

    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): MegabytesRewardsViewHolder{
        val rewardView = MegabytesRewardView(context, null, -1,parent)
        return MegabytesRewardsViewHolder(rewardView)
    }


}
