/*
 * Sorts single drink campaigns by their campaign multiplier, highest first; every compared item
 * must have a non-null campaign, or the non-null assertion throws NullPointerException.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DrinkCampaignViewModel

class ShopSuggestionBannersManagerInitialiseCartSuggestionBannersInlinedSortedByDescendingClosure : Comparator<DrinkCampaignViewModel> {

    override fun compare(first: DrinkCampaignViewModel, second: DrinkCampaignViewModel): Int {
        val campaignPriority1 = first.campaign!!.multiplier
        val campaignPriority2 = second.campaign!!.multiplier
        return compareValues(campaignPriority2, campaignPriority1)
    }
}
