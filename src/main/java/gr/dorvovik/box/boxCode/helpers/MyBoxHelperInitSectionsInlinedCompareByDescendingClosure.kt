/*
 * Puts the shop with the latest lastOrderDateAt first; shops with a null date sort after all dated
 * shops.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ShopModel

// Most recently ordered shops first
class MyBoxHelperInitSectionsInlinedCompareByDescendingClosure: Comparator<ShopModel> {
    override fun compare(o1: ShopModel, o2: ShopModel): Int {
        return compareValues(o2.lastOrderDateAt, o1.lastOrderDateAt)
    }
}
