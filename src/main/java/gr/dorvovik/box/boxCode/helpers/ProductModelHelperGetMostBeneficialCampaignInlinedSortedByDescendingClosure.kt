/*
 * Orders campaigns by priority, highest first. In getMostBeneficialCampaign it is the first stable
 * sort, so it only breaks the remaining ties.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import kotlin.comparisons.compareValues

class ProductModelHelperGetMostBeneficialCampaignInlinedSortedByDescendingClosure : Comparator<PromoCampaignModel> {
    override fun compare(o1: PromoCampaignModel, o2: PromoCampaignModel): Int {
        return compareValues(o2.priority, o1.priority)
    }
}
