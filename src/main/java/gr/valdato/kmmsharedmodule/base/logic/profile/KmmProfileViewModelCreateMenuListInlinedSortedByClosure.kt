package gr.valdato.kmmsharedmodule.base.logic.profile

import java.util.Comparator

/**
 * A [Comparator] that orders [KmmMenuItem] objects by the priority of their [MenuType].
 * Lower priority values come first in the ordering.
 *
 * @param T The type of objects that this comparator compares, expected to be [KmmMenuItem].
 * @constructor Creates a new [KmmProfileViewModelCreateMenuListInlinedSortedByClosure] instance.
 */
internal class KmmProfileViewModelCreateMenuListInlinedSortedByClosure<T> : Comparator<T> {

    /**
     * Compares two [KmmMenuItem] objects based on their [MenuType] priorities.
     *
     * @param o1 The first [KmmMenuItem] to compare.
     * @param o2 The second [KmmMenuItem] to compare.
     * @return A negative integer, zero, or a positive integer as the first argument has a priority that is
     *         respectively less than, equal to, or greater than the second.
     */
    override fun compare(o1: T, o2: T): Int {
        // Compare the priorities of the two menu types in ascending order.
        return compareValues((o1 as KmmMenuItem).menuType.priority, (o2 as KmmMenuItem).menuType.priority)
    }
}
