/*
 * Breaks ties left by another comparator by sorting on the third component of Triple elements,
 * largest first.
 */
package gr.dorvovik.box.boxCode.helpers

class ShopsSortingHelperApplySortingInlinedThenByDescendingClosure2<T>(private val thenByDescending: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val previousCompare= thenByDescending.compare(a, b)
        // Only a 0 from thenByDescending reaches this fallback. Swapping b and a reverses the
        // natural order, which sends null thirds to the end. Elements that are not Triples make
        // the cast throw.
        return if (previousCompare != 0) previousCompare else compareValues((b as Triple<*,*,*>).third as Comparable<Any>?, (a as Triple<*,*,*>).third as Comparable<Any>?)
    }
}
