/*
 * Sorts lists of drink campaigns by the multiplier of each list's first campaign, highest first;
 * an empty list or a null campaign or multiplier is treated as 0.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DrinkCampaignViewModel

// Sorting only by multiplier
class ShopSuggestionBannersManagerInitialiseCartSuggestionBannersInlinedSortByDescendingClosure3 : Comparator<ArrayList<DrinkCampaignViewModel>> {

    override fun compare(first: ArrayList<DrinkCampaignViewModel>, second: ArrayList<DrinkCampaignViewModel>): Int {
        val campaignPriority1 = first.firstOrNull()?.campaign?.multiplier ?: 0
        val campaignPriority2 = second.firstOrNull()?.campaign?.multiplier ?: 0
        // The reversed arguments put a multiplier of 3 ahead of 2.
        return compareValues(campaignPriority2, campaignPriority1)
    }
}
