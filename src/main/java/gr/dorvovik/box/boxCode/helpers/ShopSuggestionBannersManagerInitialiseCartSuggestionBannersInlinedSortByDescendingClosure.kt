/*
 * Sorts lists of drink campaigns by the priority of each list's first campaign, highest first; an
 * empty list or a null campaign or priority counts as 0.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DrinkCampaignViewModel

class ShopSuggestionBannersManagerInitialiseCartSuggestionBannersInlinedSortByDescendingClosure : Comparator<ArrayList<DrinkCampaignViewModel>> {

    override fun compare(first: ArrayList<DrinkCampaignViewModel>, second: ArrayList<DrinkCampaignViewModel>): Int {
        val campaignPriority1 = first.firstOrNull()?.campaign?.priority ?: 0
        val campaignPriority2 = second.firstOrNull()?.campaign?.priority ?: 0

        // Swapping the arguments makes the order descending, e.g. priority 5 sorts before 2.
        return compareValues(campaignPriority2, campaignPriority1)
    }
}
