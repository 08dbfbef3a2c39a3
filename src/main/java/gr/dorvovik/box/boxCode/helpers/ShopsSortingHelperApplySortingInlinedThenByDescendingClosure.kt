/*
 * Extends another comparator with a descending tie-break on the third component of Triple
 * elements.
 */
package gr.dorvovik.box.boxCode.helpers

class ShopsSortingHelperApplySortingInlinedThenByDescendingClosure<T>(private val thenByDescending: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val previousCompare= thenByDescending.compare(a, b)
        // If the first comparator returns 0, the third components are compared with b and a
        // swapped, so larger values come first. For example, tied elements with thirds 5 and 9
        // give compareValues(9, 5) > 0, which puts 9 ahead. Because compareValues treats null as
        // the smallest value, nulls end up last. Any element that is not a Triple causes a
        // ClassCastException.
        return if (previousCompare != 0) previousCompare else compareValues((b as Triple<*,*,*>).third as Comparable<Any>?, (a as Triple<*,*,*>).third as Comparable<Any>?)
    }
}
