/*
 * Passing b before a to compareValues reverses the natural order, so a card with sortingNumber 5
 * comes before one with 2.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RewardsCardModel

// Orders reward cards by sorting number, highest first
class PointsRewardsFragmentPrepareDataInvokeSuspendInlinedSortByDescendingClosure1x1 : Comparator<RewardsCardModel> {
    override fun compare(a: RewardsCardModel, b: RewardsCardModel): Int {
        return compareValues(b.sortingNumber, a.sortingNumber)
    }
}
