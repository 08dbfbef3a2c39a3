/*
 * Orders quick filters so the one with the lower getLivePosition comes first, using compareValues
 * on the two results.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getLivePosition
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel

class MyBoxHelperInitDiscoverFiltersInlinedSortedByClosure: Comparator<QuickFilterModel> {
    override fun compare(o1: QuickFilterModel, o2: QuickFilterModel): Int {
        return compareValues(o1.getLivePosition(), o2.getLivePosition())
    }
}
