/*
 * Orders CampaignAndCouponItem values by priority, highest first, by comparing b against a;
 * priorities 2, 7, 4 sort to 7, 4, 2.
 */
package gr.dorvovik.box.boxCode.helpers.campaign

import kotlin.comparisons.compareValues

class CollectionCampaignsHelperGetUIDataInvokeSuspendInlinedSortedByDescendingClosure2x2 : Comparator<CollectionCampaignsHelper.CampaignAndCouponItem> {
    override fun compare(
        a: CollectionCampaignsHelper.CampaignAndCouponItem,
        b: CollectionCampaignsHelper.CampaignAndCouponItem
    ): Int = compareValues(b.priority, a.priority)
}
