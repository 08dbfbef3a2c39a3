package gr.valdato.kmmsharedmodule.logic.profile

/**
 * Comparator for ordering menu items based on their priority
 */
class KmmProfileViewModelCreateMenuListInlinedSortedByClosure<T> : Comparator<T> {
    /**
     * Items with equal priority compare as zero, so a stable sort keeps their incoming order; a
     * non-KmmMenuItem element throws ClassCastException.
     */
    override fun compare(o1: T, o2: T): Int =
        compareValues((o1 as KmmMenuItem).menuType.priority, (o2 as KmmMenuItem).menuType.priority)
}
