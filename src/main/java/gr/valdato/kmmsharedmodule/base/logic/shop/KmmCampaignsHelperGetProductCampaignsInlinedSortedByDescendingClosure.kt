/*
 * Orders promo campaigns by priority from highest to lowest, because compareValues gets the second
 * campaign's priority first.
 */
package gr.valdato.kmmsharedmodule.base.logic.shop

import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel

import java.util.Comparator

class KmmCampaignsHelperGetProductCampaignsInlinedSortedByDescendingClosure : Comparator<PromoCampaignModel> {
    override fun compare(o1: PromoCampaignModel, o2: PromoCampaignModel): Int =
        compareValues(o2.priority, o1.priority)
}
