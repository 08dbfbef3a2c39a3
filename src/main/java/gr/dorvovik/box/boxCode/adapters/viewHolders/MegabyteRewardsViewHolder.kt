/*
 * Builds the nested list shown inside a rewards card on an order status screen. `update` turns a
 * reward list into one `RewardTitle` header, then the chosen rewards with a `SeparatorItem`
 * between each pair, and hands the result to a nested adapter. The header's skin is copied from
 * `Singleton` for the asset segment of the mobile number, and its best segment comes from the
 * client-triggered rewards. Normal mode lists client-triggered rewards. Gift mode instead lists
 * rewards that are not client-triggered and cost zero loyalty points. Colours are applied only
 * after a non-empty update.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.MegabytesRewardsAdapter
import gr.dorvovik.box.boxCode.adapters.MegabytesRewardsAdapterDelegate
import gr.dorvovik.box.boxCode.adapters.RewardTitle
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke
import gr.dorvovik.box.boxCode.customViews.MegabytesRewardView
import gr.dorvovik.box.boxCode.helpers.isNotNullOrEmpty
import gr.dorvovik.box.boxCode.models.SeparatorItem
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmResourceModel
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState

class MegabyteRewardsViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

    private var adapter : MegabytesRewardsAdapter

    private val recyclerView : RecyclerView
    private val cardContainerView: CardViewWithStroke

    init {

        // Created once per holder and reused across binds; each `update` only replaces its data
        // through `setData`.
        adapter = MegabytesRewardsAdapter(DSQApplication.context)

        this.recyclerView = itemView.findViewById(R.id.container)
        this.cardContainerView = itemView.findViewById(R.id.card_container_view_gb)

        this.recyclerView.adapter = adapter
        this.recyclerView.layoutManager = LinearLayoutManager(DSQApplication.context)
    }

    fun update(rewardModel: KmmOrderStatusState.Section.MegabyteRewardsSection, rewards: ArrayList<RewardModel>?, mobileNumber : String?, hasManyPhones : Boolean, delegate : MegabytesRewardsAdapterDelegate?, giftMode: Boolean) {
        // Null or empty rewards clear the nested list with no header, a false `hasManyPhones` and
        // a null order status; `setupColors` is not reached on this path.
        if(rewards.isNullOrEmpty()) {
            adapter.setData(arrayListOf(), false, delegate, null, UserSingleton.sharedInstance.getAssetSegment(mobileNumber ?: ""), MegabytesRewardView.MBsRewardViewDestinationEnum.ORDER_STATUS)
            return
        }

        val items = arrayListOf<Any>()

        // `otherPackages` holds client-triggered rewards already accepted, and `packages` those
        // still redeemable; their emptiness picks which header variant is built below.
        val otherPackages = rewards.filter { it.accepted && it.triggeredByClient }
        val packages = rewards.filter { it.canRedeem && it.triggeredByClient }

        val skins = getSkinFromConfiguration(mobileNumber)
        // The best segment is searched among client-triggered rewards only, in gift mode too.
        val bestSegment = findBestRewardSegment(ArrayList(rewards.filter { it.triggeredByClient }))

        when {
            // Reached when no client-triggered reward is accepted and gift mode is off. With
            // nothing redeemable, the header gets a null mobile number and a false flag. Otherwise
            // the flag is true only when `hasManyPhones` holds and the number is non-null.
            otherPackages.isEmpty() && !giftMode -> {
                if(packages.isEmpty()) {
                    items.add(RewardTitle(skins, bestSegment, !giftMode, null, false))
                } else {
                    val dynamicHeaderSkin = RewardTitle(skins, bestSegment, !giftMode, mobileNumber, hasManyPhones && mobileNumber != null && !giftMode)
                    items.add(dynamicHeaderSkin)
                }
            }
            else -> {

                // Reached when a reward is accepted or gift mode is on: the title shows the
                // success text, or the loading text while the order is pending.
                var packageSelection = getStringRes(MR.strings.rewards_megabyte_success)
                if(rewardModel.orderStatus.isPending()) {
                    packageSelection = getStringRes(MR.strings.rewards_megabyte_success_loading)
                }

                if(giftMode) {
                    // Gift mode blanks the header. The title becomes the special success text once
                    // the order is accepted or completed. Before that it is the configured
                    // `freeRewardsTitle` when non-empty, else the special loading text.
                    skins.header = KmmResourceModel("", "strings")

                    packageSelection = if(rewardModel.orderStatus.isAcceptedOrCompleted()) {
                        getStringRes(MR.strings.rewards_megabyte_special_reward_success)
                    } else {
                        if(skins.freeRewardsTitle?.string.isNotNullOrEmpty()) {
                            skins.freeRewardsTitle?.string ?: ""
                        } else {
                            getStringRes(MR.strings.rewards_megabyte_special_reward_loading)
                        }
                    }
                }

                // `skins` is a new model built in `getSkinFromConfiguration`, so these assignments
                // replace fields on that copy rather than on the object `Singleton` returned.
                skins.packageSelectionTitle = KmmResourceModel(packageSelection, "strings")

                val dynamicHeaderSkin = RewardTitle(skins, bestSegment, false, mobileNumber, false)
                items.add(dynamicHeaderSkin)
            }
        }

        val rewardsToShow = if(giftMode) {
            // When the order is accepted or completed, each special reward gets `mobileSelected`
            // set; this changes the `RewardModel` objects in the caller's list.
            getSpecialRewards(rewards, UserSingleton.sharedInstance.getAssetSegment(mobileNumber ?: "")).also { specialRewards ->
                if(rewardModel.orderStatus.isAcceptedOrCompleted()) {
                    specialRewards.forEach { it.mobileSelected = mobileNumber }
                }
            }
        } else {
            filterRewards(rewards, UserSingleton.sharedInstance.getAssetSegment(mobileNumber ?: ""))
        }

        // Separators go only between rewards: 3 rewards give reward, separator, reward, separator,
        // reward after the header.
        rewardsToShow.mapIndexed { index, reward ->
            items.add(reward)
            if(index < rewardsToShow.size - 1) {
                items.add(SeparatorItem())
            }
        }

        val imsi = UserSingleton.sharedInstance.getAssetSegment(mobileNumber ?: "")
        adapter.setData(items, hasManyPhones, delegate, rewardModel.orderStatus, imsi, MegabytesRewardView.MBsRewardViewDestinationEnum.ORDER_STATUS)

        setupColors()
    }

    /**
     * Client-triggered rewards eligible for the segment; if none are, it falls back to those
     * eligible for all users. If both are empty, only the header is shown.
     */
    private fun filterRewards(rewards: ArrayList<RewardModel>, imsi: String): ArrayList<RewardModel> {

        var filteredReward = rewards.filter { it.triggeredByClient }.filter { it.isEligibleForSegment(imsi) }

        if(filteredReward.isEmpty()) {
            filteredReward = rewards.filter { it.triggeredByClient }.filter { it.isEligibleForAllUsers() }
        }

        return ArrayList(filteredReward)
    }

    /**
     * Keeps the common segment of the reward with the largest `megabytesReward` among rewards
     * passing `userHasSegment`, with null counting as 0. For example, 500 on segment A and 1000 on
     * segment B give B. The strict `>` keeps the first of equal values, and the result is "" when
     * no reward is above 0.
     */
    private fun findBestRewardSegment(rewards: ArrayList<RewardModel>?) : String {
        var bestRewardValue = 0
        var bestRewardsSeg = ""

        rewards?.forEach { rewardModel ->
            val commonSegment = getCommonSegment(rewardModel)
            if(UserSingleton.sharedInstance.userHasSegment(commonSegment)) {
                if ((rewardModel.megabytesReward ?: 0) > bestRewardValue) {
                    bestRewardValue = rewardModel.megabytesReward ?: 0
                    bestRewardsSeg = commonSegment
                }
            }
        }

        return bestRewardsSeg
    }

    private fun getCommonSegment(reward: RewardModel): String {
        // First of the reward's segments the user holds; "" when `segments` is null or none match.
        return reward.segments?.firstOrNull { UserSingleton.sharedInstance.userHasSegment(it) } ?: ""
    }

    private fun getSkinFromConfiguration(mobileNumber: String?) : KmmConfigurationModel.RewardsMBSkinsModel {
        // The `!!` throws when no skin is configured for the segment. The fields are copied into a
        // new model so `update` can overwrite `header` and `packageSelectionTitle`.
        return Singleton.sharedInstance.getMbHeaderSkinData(UserSingleton.sharedInstance.getAssetSegment(mobileNumber ?: ""))!!.run {

            KmmConfigurationModel.RewardsMBSkinsModel(
                segment,
                segmentTitle,
                title,
                header = header,
                footer = footer,
                logo = logo,
                bestRewardIndicator = bestRewardIndicator,
                packageSelectionTitle = packageSelectionTitle,
                freeRewardsTitle = freeRewardsTitle)
        }
    }

    private fun getSpecialRewards(rewards: ArrayList<RewardModel>, imsi: String) : ArrayList<RewardModel> {

        // Gift-mode list: rewards not triggered by the client and costing 0 loyalty points,
        // segment-eligible first, falling back to all-users eligibility.
        var filteredSpecialReward = rewards.filter { !it.triggeredByClient }.filter { it.isEligibleForSegment(imsi) } .filter { it.loyaltyPointsToRedeem == 0 }

        if(filteredSpecialReward.isEmpty()) {
            filteredSpecialReward = rewards.filter { !it.triggeredByClient }.filter { it.isEligibleForAllUsers() }.filter { it.loyaltyPointsToRedeem == 0 }
        }

        return ArrayList(filteredSpecialReward)
    }

    private fun setupColors(){
        recyclerView.setBackgroundColor(neutralScheme.basicBackground.intColor)
        cardContainerView.setupCardWithStrokeAndBackground(neutralScheme.basicBackground.intColor, neutralScheme.basicStrokeSubtle.intColor)
    }

}
