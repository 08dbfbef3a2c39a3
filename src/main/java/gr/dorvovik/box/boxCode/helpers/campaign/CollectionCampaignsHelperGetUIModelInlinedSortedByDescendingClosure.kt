/*
 * Reverses natural order by swapping the arguments to compareValues, so larger values come first
 * and nulls come last.
 */
package gr.dorvovik.box.boxCode.helpers.campaign

import kotlin.comparisons.compareValues

/**
 * Sorts values from the largest to the smallest, with nulls last; for dates, the latest first.
 */
class CollectionCampaignsHelperGetUIModelInlinedSortedByDescendingClosure<T : Comparable<*>?> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(b, a)
}
