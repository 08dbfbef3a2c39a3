/*
 * Sorts shops newest first: the second shop is compared to the first, so larger lastOrderDateAt
 * values come earlier.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.valdato.kmmsharedmodule.db.models.ShopModel

class DiscoverFoodFragmentPrepareDataInvokeSuspendInlinedCompareByDescendingClosure1x1<T> : Comparator<ShopModel> {
    override fun compare(first: ShopModel, second: ShopModel): Int =
        compareValues(second.lastOrderDateAt, first.lastOrderDateAt)
}
