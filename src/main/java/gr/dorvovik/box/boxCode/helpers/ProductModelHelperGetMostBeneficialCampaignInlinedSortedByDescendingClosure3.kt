/*
 * Orders campaigns by multiplier, highest first. It runs last in getMostBeneficialCampaign, so it
 * sets the primary order of the result.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import kotlin.comparisons.compareValues

class ProductModelHelperGetMostBeneficialCampaignInlinedSortedByDescendingClosure3 : Comparator<PromoCampaignModel> {
    override fun compare(o1: PromoCampaignModel, o2: PromoCampaignModel): Int {
        return compareValues(o2.multiplier, o1.multiplier)
    }
}
