/*
 * Compares sections by position alone, so a sort puts them in ascending position order.
 */
package gr.valdato.kmmsharedmodule.logic.order

import kotlin.comparisons.compareValues

/**
 * Orders sections by ascending position.
 */
class KmmOrderStatusViewModelUpdateTheSectionsLambdaInlinedSortedByClosure3x1 : Comparator<KmmOrderStatusState.Section> {
    override fun compare(
        lhs: KmmOrderStatusState.Section,
        rhs: KmmOrderStatusState.Section
    ): Int {
        // Equal positions return 0, so a stable sort keeps their order.
        return compareValues(lhs.position, rhs.position)
    }
}
