package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopSuggestionItem

import java.util.Comparator

/**
 * [Comparator] implementation that’s used to compare [ShopSuggestionItem] items by their [ShopSuggestionItem.priority] descending.
 */
class ShopMenuHelperGetSuggestionProductSectionInlinedSortedByDescendingClosure<T> : Comparator<T> {
    /**
     * The arguments are swapped to get descending order, so priority 5 comes before 2 and nulls go
     * last.
     */
    override fun compare(o1: T, o2: T): Int = compareValues((o2 as ShopSuggestionItem).priority, (o1 as ShopSuggestionItem).priority)
}
