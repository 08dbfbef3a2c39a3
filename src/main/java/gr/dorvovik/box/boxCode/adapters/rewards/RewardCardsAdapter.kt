/*
 * Shows a list of reward cards in a RecyclerView, one card per RewardsCardModel. Each row is
 * inflated from its binding in onCreateViewHolder. When bound, the row hands its model and the
 * shared delegate to the card view, which draws it.
 */
package gr.dorvovik.box.boxCode.adapters.rewards

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.boxCode.customViews.RewardsInterface
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RewardsCardModel
import gr.dorvovik.box.databinding.ListItemRewardCardBinding

/**
 * The delegate may be null and is passed on to every card unchanged.
 */
class  RewardCardsAdapter(private val data :ArrayList<RewardsCardModel>,private val delegate:RewardsInterface?,private val context:Context?) : RecyclerView.Adapter<RewardCardsAdapter.RewardCardsViewHolder>()
{
   override fun getItemCount(): Int {
   return data.size
   }
   override fun onBindViewHolder(holder: RewardCardsViewHolder, position: Int){
   val rewardsCardModel = data[position]
   // The data list is read directly on each bind. If the list changes, notify the adapter, or the
   // count and rows go stale.
   holder.update(rewardsCardModel,delegate)
   }
   class RewardCardsViewHolder(private val binding: ListItemRewardCardBinding) : RecyclerView.ViewHolder(binding.root){

      fun update(rewardsCardModel: RewardsCardModel, delegate:RewardsInterface?){
         binding.card.update(rewardsCardModel,delegate)

      }
   }
   override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): RewardCardsViewHolder{
      // Inflated against the parent without attaching it, because RecyclerView attaches the row
      // itself.
      return RewardCardsViewHolder(ListItemRewardCardBinding.inflate(LayoutInflater.from( context), parent, false))
   }

}
