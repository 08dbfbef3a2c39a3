package gr.valdato.kmmsharedmodule.base.logic.campaigns

import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes

class KmmCollectionCampaignsHelper {

    data class Campaign(val id: String, val shortTag: String?, val longTag: String?)

    /**
     * Filter campaigns to exclude or include according to the current logic
     *
     * A single campaign is kept only if it has a "long" tag. With more campaigns, those with a
     * "short" tag are kept if there are more than one of them, otherwise the first campaign
     * with a "long" tag is kept.
     *
     * @param campaigns The campaigns to be filtered
     * @return The ids of the filtered campaigns
     */
    fun filterCampaigns(campaigns: List<Campaign>): List<String> {

        val validCampaigns = mutableListOf<Campaign>()
        when {
            // A single campaign is never kept for its short tag alone; without a long tag the
            // result is empty.
            campaigns.size == 1 -> {
                validCampaigns.addAll(campaigns.getFirstLongTagCampaign())
            }
            (campaigns.filter { !it.shortTag.isNullOrBlank() }.toList()).size > 1 -> {
                validCampaigns.addAll(campaigns.filter { !it.shortTag.isNullOrBlank() }.toList())
            }
            else -> {
                validCampaigns.addAll(campaigns.getFirstLongTagCampaign())
            }
        }

        return validCampaigns.map { it.id }.toMutableList()
    }

    /**
     * Format the coupon's remaining time using appropriate strings
     */
    fun formatCouponRemainingTime(minutes: Int): String {
        val formattedRemainingTime: String = when {
            // Zero and negative values also show as one minute.
            minutes < 2 ->
                getStringRes(strings.minute, 1)
            minutes < 60 ->
                getStringRes(strings.coupon_remaining_time_in_minutes, minutes)
            else -> {
                // Whole hours, rounded down: 119 minutes gives 1 hour, 150 gives 2 hours.
                val hours = minutes / 60
                if (hours >= 2) {
                    getStringRes(strings.hours, hours)
                } else {
                    getStringRes(strings.hour, hours)
                }
            }
        }
        return formattedRemainingTime
    }

    private fun List<Campaign>.getFirstLongTagCampaign(): List<Campaign> {
        // Yields zero or one campaign; an empty input or no non-blank long tag gives an empty
        // list.
        return this.filter { !it.longTag.isNullOrBlank() }.take(1)
    }
}
