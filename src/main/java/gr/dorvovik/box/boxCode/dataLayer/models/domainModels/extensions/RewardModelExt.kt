/*
 * Builds display text for a reward from localized strings fetched through the application context.
 * The megabyte reward title is assembled piece by piece and uses the duration and points phrases
 * defined further down. Non-megabyte rewards get no title.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import android.content.Context
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.valdato.kmmsharedmodule.db.models.RewardModel

val RewardModel.rewardsMBListTitle: String
    get() {
        // Rewards that are not megabyte rewards return an empty title, and none of the strings
        // below are fetched.
        if (!isMegabytes) {
            return ""
        }

        val context = DSQApplication.getContext()

        var result = context.getString(R.string.rewards_list_title_ota)

        minimumOrderPrice?.also {
            // A null or zero minimum order price adds no price clause.
            if (it > 0) {
                result += context.getString(
                    R.string.rewards_list_title_ota2,
                    AmountUtils.toPrice(it, 0, 2, true, false)
                )
            }
        }

        // A null points cost counts as zero and picks the fourth string. For example, a cost of 50
        // picks the third string and also appends the points phrase after the duration.
        result += if ((loyaltyPointsToRedeem ?: 0) > 0) {
            context.getString(R.string.rewards_list_title_ota3)
        } else {
            context.getString(R.string.rewards_list_title_ota4)
        }

        result += " $megabytesReward \u039c\u0392"

        result += " \u03b3\u03b9\u03b1 $durationSubText"

        if ((loyaltyPointsToRedeem ?: 0) > 0) {
            result += " $loyaltyPointsRedemptionSubText"
        }

        // Κλείνει με ! πάντα
        result += "!"

        return result
    }

// How long the megabytes last: one day, or the number of days
val RewardModel.durationSubText: String
    get() {
        val context = DSQApplication.getContext()
        // A null duration counts as 0 and gives "0" plus the days string. Only exactly 1 uses the
        // singular string.
        val days = durationDays ?: 0
        return if (days == 1) context.getString(R.string.one_day) else "$days ${context.getString(R.string.days)}"
    }

// The points the reward costs
val RewardModel.loyaltyPointsRedemptionSubText: String
    get() = "${loyaltyPointsToRedeem ?: 0} ${DSQApplication.getContext().getString(R.string.points_text)}"
