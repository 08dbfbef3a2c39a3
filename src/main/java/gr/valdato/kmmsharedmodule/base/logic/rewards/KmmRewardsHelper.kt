/*
 * Picks the highest reward tier that the user's earnings reach, unless a user event with that
 * tier's key shows it was already given.
 */
package gr.valdato.kmmsharedmodule.base.logic.rewards

import gr.valdato.kmmsharedmodule.base.communication.models.KmmRewardsModalTier
import gr.valdato.kmmsharedmodule.base.communication.models.KmmUserEvent
import gr.valdato.kmmsharedmodule.base.utils.greaterOrEqualTo
import gr.valdato.kmmsharedmodule.base.utils.greaterThan

class KmmRewardsHelper {

    fun getRewardTier(
        userEvents: List<KmmUserEvent>,
        rewardsModalTiers: List<KmmRewardsModalTier>,
        earnedEuros: Int
    ): KmmRewardsModalTier? {
        // Sorting by amount, highest first, makes the first match the largest tier reached: tiers
        // 10, 50 and 100 with 60 earned give 50, and zero earned gives null.
        val tier = rewardsModalTiers
            .sortedByDescending { it.amount }
            .firstOrNull {
                greaterOrEqualTo(earnedEuros, it.amount) &&
                        greaterThan(earnedEuros, 0)
            } ?: return null
        // show tier only if not already shown
        if(userEvents.any { it.key == tier.key }) {
            return null
        }
        return tier
    }

}
