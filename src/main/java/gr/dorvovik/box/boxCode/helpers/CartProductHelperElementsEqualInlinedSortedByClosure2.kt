/*
 * Sorts cart selections by ascending selectionId through compareValues, which places a null id
 * before any value.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.CartSelectionModel

class CartProductHelperElementsEqualInlinedSortedByClosure2 : Comparator<CartSelectionModel> {
    override fun compare(a: CartSelectionModel, b: CartSelectionModel): Int = compareValues(a.selectionId, b.selectionId)
}
