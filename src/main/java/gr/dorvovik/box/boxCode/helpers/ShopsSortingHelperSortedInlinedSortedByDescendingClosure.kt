/*
 * Implements a Comparator that orders items from largest to smallest key, where each key comes
 * from the selector.
 */
package gr.dorvovik.box.boxCode.helpers

import kotlin.comparisons.compareValues

/**
 * Sort data structures in descending order
 */
class ShopsSortingHelperSortedInlinedSortedByDescendingClosure<T>(
    private val selector: (T) -> Comparable<*>?
) :
    Comparator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: T, b: T): Int {
        // Passing b's key before a's reverses ascending order; compareValues ranks null lowest, so
        // null keys sort last.
        return compareValues(
            this.selector(b) as Comparable<Any>?,
            this.selector(a) as Comparable<Any>?
        )
    }
}
