package gr.dorvovik.box.boxCode.utils

import kotlin.comparisons.compareValuesBy

/**
 *  Creates a comparator that orders in a **descending** order using the given [selectors] and the natural order of each of them.
 *  Syntax is equivalent to [compareValuesBy], meaning all arguments get compared based on their order.
 */
fun <T> compareByDescending(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    // Passing b before a flips each comparison, giving descending order; nulls therefore sort
    // first.
    return Comparator { a, b -> compareValuesBy(b, a, *selectors) }
}

/**
 * Falls back to plain digits when the thousands formatter returns null.
 */
fun Int.formattedWithSeparator(): String = StringUtils.formatIntegerToThousands(this) ?: this.toString()
