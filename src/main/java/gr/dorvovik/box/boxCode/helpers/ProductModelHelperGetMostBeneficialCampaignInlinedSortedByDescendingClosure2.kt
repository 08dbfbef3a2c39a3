/*
 * Orders campaigns by marketPlacePointsAmount, highest first. In getMostBeneficialCampaign it is
 * the second stable sort, so it ranks campaigns with an equal multiplier.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import kotlin.comparisons.compareValues

class ProductModelHelperGetMostBeneficialCampaignInlinedSortedByDescendingClosure2 : Comparator<PromoCampaignModel> {
    override fun compare(o1: PromoCampaignModel, o2: PromoCampaignModel): Int {
        return compareValues(o2.marketPlacePointsAmount, o1.marketPlacePointsAmount)
    }
}
