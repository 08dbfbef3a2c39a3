/*
 * Sorts promo campaigns by descending priority by comparing b against a; each element is cast to
 * PromoCampaignModel.
 */
package gr.valdato.kmmsharedmodule.logic.shop

import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel

class KmmCampaignsHelperGetProductCampaignsInlinedSortedByDescendingClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as PromoCampaignModel).priority, (a as PromoCampaignModel).priority)
}
