/*
 * Sorts lists of drink campaigns by the marketplace points amount of each list's first campaign,
 * largest first; an empty list or a null campaign or amount counts as 0.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DrinkCampaignViewModel

class ShopSuggestionBannersManagerInitialiseCartSuggestionBannersInlinedSortByDescendingClosure2 : Comparator<ArrayList<DrinkCampaignViewModel>> {

    override fun compare(first: ArrayList<DrinkCampaignViewModel>, second: ArrayList<DrinkCampaignViewModel>): Int {
        val campaignMarketPlacePoints1 = first.firstOrNull()?.campaign?.marketPlacePointsAmount ?: 0
        val campaignMarketPlacePoints2 = second.firstOrNull()?.campaign?.marketPlacePointsAmount ?: 0

        // Passing the second list's value first reverses the natural order, so 300 points sorts
        // before 100.
        return compareValues(campaignMarketPlacePoints2, campaignMarketPlacePoints1)
    }
}
