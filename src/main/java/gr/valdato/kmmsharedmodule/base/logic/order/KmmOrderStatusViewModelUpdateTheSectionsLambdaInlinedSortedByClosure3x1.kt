/*
 * Orders sections by ascending position; both arguments are cast to KmmOrderStatusState.Section,
 * so other element types fail at comparison.
 */
package gr.valdato.kmmsharedmodule.base.logic.order

import kotlin.comparisons.compareValues

class KmmOrderStatusViewModelUpdateTheSectionsLambdaInlinedSortedByClosure3x1<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues(
            (o1 as KmmOrderStatusState.Section).position,
            (o2 as KmmOrderStatusState.Section).position
        )
}
