/*
 * Compares shops so the newest lastOrderDateAt comes first; compareValues ranks null lowest, so
 * with the arguments swapped, shops with no order date sort last.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ShopModel

// Most recently ordered shops first
class MyBoxHelperFilterShopsForSectionInlinedCompareByDescendingClosure: Comparator<ShopModel> {
    override fun compare(o1: ShopModel, o2: ShopModel): Int {
        return compareValues(o2.lastOrderDateAt, o1.lastOrderDateAt)
    }
}
