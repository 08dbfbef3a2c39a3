/*
 * Compares two elements by the values the selector returns; compareValues orders nulls first.
 */
package gr.dorvovik.box.boxCode.helpers

class ShopsSortingHelperSortedInlinedCompareByClosure<T>(private val selector: (T) -> Comparable<*>?) : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(selector(a), selector(b))
}
