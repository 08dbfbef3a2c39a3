/*
 * Adapts the ShopsSortingHelper campaign comparison to triples of campaign, collection entry and
 * shop, so that a list of such triples can be sorted with it.
 */
package gr.dorvovik.box.boxCode.helpers.campaign

import gr.dorvovik.box.boxCode.helpers.ShopsSortingHelper
import gr.valdato.kmmsharedmodule.db.models.CollectionCampaignModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel

/**
 * Orders two shops of a collection campaign by their most beneficial campaign and its collection
 * entry, as the shops list sorts them.
 */
internal object CollectionCampaignsHelperIsCampaignEligibleToShowSortedShopsClosure2 {
    /**
     * The shop in each triple is never passed on. Only the campaign and collection entry of each
     * triple are compared, first triple before second, so swapping the arguments swaps their
     * roles.
     */
    operator fun invoke(
        first: Triple<PromoCampaignModel?, CollectionCampaignModel?, ShopModel>,
        second: Triple<PromoCampaignModel?, CollectionCampaignModel?, ShopModel>
    ): Int = ShopsSortingHelper.compareShopsByCampaign(first.first, first.second, second.first, second.second)
}
