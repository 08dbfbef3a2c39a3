package gr.dorvovik.box.boxCode.adapters.view_holders

import android.content.Context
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
import gr.dorvovik.box.boxCode.helpers.isNotNullOrEmpty
import gr.dorvovik.box.boxCode.models.SeparatorItem
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmResourceModel
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.order.KmmOrderStatusState

/**
 * Renders a title row followed by reward rows, with a separator item between rewards, in a nested
 * list inside a card.
 */
class MegabyteRewardsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val recyclerView: RecyclerView
    private var adapter: MegabytesRewardsAdapter
    private val cardContainerView: CardViewWithStroke

    /**
     * The adapter and layout manager are built once per holder with the application context, and
     * update only replaces the data.
     */
    init {
        val context = DSQApplication.getContext()
        adapter = MegabytesRewardsAdapter(context)
        recyclerView = itemView.findViewById(R.id.container)
        cardContainerView = itemView.findViewById(R.id.card_container_view_gb)
        recyclerView.setAdapter(adapter)
        val linearLayoutManager = LinearLayoutManager(DSQApplication.getContext())
        recyclerView.setLayoutManager(linearLayoutManager)
    }

    /**
     * Client-triggered rewards for the given segment. If none match, it falls back to
     * client-triggered rewards eligible for all users.
     */
    private fun filterRewards(rewards: ArrayList<RewardModel>, segment: String): ArrayList<RewardModel> {
        var eligibleRewards = ArrayList<RewardModel>()
        for (reward in rewards) {
            if (reward.triggeredByClient && reward.isEligibleForSegment(segment)) {
                eligibleRewards.add(reward)
            }
        }

        if (eligibleRewards.isEmpty()) {
            eligibleRewards = ArrayList()
            for (reward in rewards) {
                if (reward.triggeredByClient && reward.isEligibleForAllUsers()) {
                    eligibleRewards.add(reward)
                }
            }
        }

        return ArrayList(eligibleRewards)
    }

    /**
     * Returns the segment of the reward with the most megabytes, among rewards holding a segment
     * the user has. Only a strictly larger value wins, so ties keep the earlier reward, and a null
     * or zero amount never wins. The result is empty when nothing qualifies or the list is null.
     */
    private fun findBestRewardSegment(rewards: ArrayList<RewardModel>?): String {
        var bestSegment = ""
        var maxGBs = 0

        if (rewards != null) {
            for (reward in rewards) {
                val commonSegment = getCommonSegment(reward)
                if (UserSingleton.getSharedInstance().userHasSegment(commonSegment)) {
                    if ((reward.megabytesReward ?: 0) > maxGBs) {
                        maxGBs = reward.megabytesReward ?: 0
                        bestSegment = commonSegment
                    }
                }
            }
        }
        return bestSegment
    }

    /**
     * Returns the first of the reward's segments the user holds, in list order, or empty when
     * there is none.
     */
    private fun getCommonSegment(reward: RewardModel): String {
        val client_segments = reward.segments

        if (client_segments != null) {
            for (segment in client_segments) {
                if (UserSingleton.getSharedInstance().userHasSegment(segment)) {
                    return segment
                }
            }
        }
        return ""
    }

    /**
     * Returns a new model, so update can reassign header and packageSelectionTitle without
     * touching the object from getMbHeaderSkinData. Here title maps to mainTitle and logo to
     * image.
     */
    private fun getSkinFromConfiguration(msisdn: String?): KmmConfigurationModel.RewardsMBSkinsModel {
        var rewardsMBSkinsModel = Singleton.getSharedInstance().getMbHeaderSkinData(UserSingleton.getSharedInstance().getAssetSegment(msisdn ?: ""))

        return KmmConfigurationModel.RewardsMBSkinsModel(
            segment = rewardsMBSkinsModel.segment,
            segmentTitle = rewardsMBSkinsModel.segmentTitle,
            mainTitle = rewardsMBSkinsModel.title,
            header = rewardsMBSkinsModel.header,
            footer = rewardsMBSkinsModel.footer,
            image = rewardsMBSkinsModel.logo,
            bestRewardIndicator = rewardsMBSkinsModel.bestRewardIndicator,
            packageSelectionTitle = rewardsMBSkinsModel.packageSelectionTitle,
            freeRewardsTitle = rewardsMBSkinsModel.freeRewardsTitle,
        )
    }

    /**
     * Uses the same fallback as filterRewards, but for rewards not triggered by the client that
     * need zero loyalty points.
     */
    private fun getSpecialRewards(rewards: ArrayList<RewardModel>, segment: String): ArrayList<RewardModel> {
        var eligibleRewards = ArrayList<RewardModel>()
        for (reward in rewards) {
            if (!reward.triggeredByClient && reward.isEligibleForSegment(segment) && reward.loyaltyPointsToRedeem == 0) {
                eligibleRewards.add(reward)
            }
        }
        eligibleRewards = ArrayList(eligibleRewards)

        if (eligibleRewards.isEmpty()) {
            eligibleRewards = ArrayList()
            for (reward in rewards) {
                if (!reward.triggeredByClient && reward.isEligibleForAllUsers() && reward.loyaltyPointsToRedeem == 0) {
                    eligibleRewards.add(reward)
                }
            }
            eligibleRewards = ArrayList(eligibleRewards)
        }

        return eligibleRewards
    }

    private fun setupColors(context: Context) {
        recyclerView.setBackgroundColor(neutralScheme.basicBackground.intColor)
        // In dark mode a stroke replaces the shadow around the card.
        if (DarkModeUtils.isAppInDarkMode(context)) {
            cardContainerView.setupCardWithStrokeAndBackground(neutralScheme.basicBackground.intColor, neutralScheme.basicStrokeSubtle.intColor)
        } else {
            cardContainerView.setupCardWithBackgroundAndShadow(neutralScheme.basicBackground.intColor)
        }
    }

    fun update(rewardModel: KmmOrderStatusState.Section.MegabyteRewardsSection,
               rewards: java.util.ArrayList<RewardModel>?,
               mobileNumber: String?,
               hasManyPhones: Boolean,
               delegate: MegabytesRewardsAdapterDelegate?,
               giftMode: Boolean,
               context: Context) {
        // Null or empty rewards clear the list, with no order status.
        if (rewards != null && rewards.isNotEmpty()) {
            var dataToShow = arrayListOf<Any>()
            var forClientRewards = arrayListOf<RewardModel>()
            for (reward in rewards) {
                if (reward.accepted && reward.triggeredByClient) {
                    forClientRewards.add(reward)
                }
            }

            var redeemableRewards = arrayListOf<RewardModel>()
            for (reward in rewards) {
                if (reward.canRedeem && reward.triggeredByClient) {
                    redeemableRewards.add(reward)
                }
            }

            val rewardsMBSkinModel = getSkinFromConfiguration(mobileNumber)
            // The best segment comes from client-triggered rewards only, in both modes.
            val bestRewardSegment = findBestRewardSegment(ArrayList(rewards.filter { it.triggeredByClient == true }))
            // An accepted client-triggered reward, or gift mode, shows the success or loading
            // title. Otherwise the title depends on whether any client-triggered reward can still
            // be redeemed.
            if (forClientRewards.isNotEmpty() || giftMode) {
                var packageSelectionTitle = if(rewardModel.orderStatus.isPending) getStringRes(MR.strings.rewards_megabyte_success_loading) else  getStringRes(MR.strings.rewards_megabyte_success)
                if (giftMode) {
                    // Gift mode blanks the header. Until the order is accepted or completed, its
                    // title is the configured free-rewards title when non-empty, else the loading
                    // string.
                    rewardsMBSkinModel.header = KmmResourceModel("", "strings")
                    if(rewardModel.orderStatus.isAcceptedOrCompleted) {
                        packageSelectionTitle = getStringRes(MR.strings.rewards_megabyte_special_reward_success)
                    }
                    else {
                        packageSelectionTitle = if(rewardsMBSkinModel.freeRewardsTitle != null && rewardsMBSkinModel.freeRewardsTitle?.string?.isNotNullOrEmpty() == true) rewardsMBSkinModel.freeRewardsTitle?.string ?: "" else getStringRes(MR.strings.rewards_megabyte_special_reward_loading)
                    }
                }

                rewardsMBSkinModel.packageSelectionTitle = KmmResourceModel(packageSelectionTitle, "strings")

                dataToShow.add(RewardTitle(rewardsMBSkinModel, bestRewardSegment, false, mobileNumber, false))
            } else {
                if (redeemableRewards.isEmpty()) {
                    dataToShow.add(RewardTitle(rewardsMBSkinModel, bestRewardSegment, !giftMode, null, false))
                } else {
                    // Without a redeemable reward the mobile number is dropped. With one, the last
                    // flag is true only with several phones, a known number and no gift mode.
                    dataToShow.add(RewardTitle(rewardsMBSkinModel, bestRewardSegment, !giftMode, mobileNumber, hasManyPhones && mobileNumber != null && !giftMode))
                }
            }

            var eligibleRewards = arrayListOf<RewardModel>()
            if (giftMode) {
                eligibleRewards = getSpecialRewards(rewards, UserSingleton.getSharedInstance().getAssetSegment(mobileNumber ?: ""))
                // This writes mobileSelected onto the reward objects themselves, which are shared
                // with the rewards passed in.
                if(rewardModel.orderStatus.isAcceptedOrCompleted) {
                    eligibleRewards.forEach {
                        it.mobileSelected = mobileNumber
                    }
                }
            } else {
                eligibleRewards = filterRewards(rewards, UserSingleton.getSharedInstance().getAssetSegment(mobileNumber ?: ""))
            }

            // A separator goes between rewards, never after the last one.
            for (rIdx in eligibleRewards.withIndex()) {
                var reward = rIdx.value
                dataToShow.add(reward)
                if (rIdx.index < eligibleRewards.lastIndex) {
                    dataToShow.add(SeparatorItem())
                }
            }

            adapter.setData(dataToShow, hasManyPhones, delegate, rewardModel.orderStatus, UserSingleton.getSharedInstance().getAssetSegment(mobileNumber ?: ""))
            setupColors(context)
        } else {
            adapter.setData(arrayListOf(), false, delegate, null, UserSingleton.getSharedInstance().getAssetSegment(mobileNumber ?: ""))
        }
    }
}
