/*
 * Orders cart selections by selectionId ascending using compareValues, so a null id sorts ahead of
 * every other.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.CartSelectionModel

class CartProductHelperElementsEqualInlinedSortedByClosure : Comparator<CartSelectionModel> {
    override fun compare(a: CartSelectionModel, b: CartSelectionModel): Int = compareValues(a.selectionId, b.selectionId)
}
