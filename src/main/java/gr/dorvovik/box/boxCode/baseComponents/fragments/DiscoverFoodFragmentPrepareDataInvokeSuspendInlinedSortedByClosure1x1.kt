/*
 * Comparator ranking quick filters by ascending live discover position through compareValues; ties
 * return zero, leaving their relative order to the sort.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.liveDiscoverPosition
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel

class DiscoverFoodFragmentPrepareDataInvokeSuspendInlinedSortedByClosure1x1<T> : Comparator<QuickFilterModel> {
    override fun compare(first: QuickFilterModel, second: QuickFilterModel): Int = compareValues(first.liveDiscoverPosition, second.liveDiscoverPosition)
}
