/*
 * Comparator used to sort the sheet's cart entries by total price before they are shown.
 */
package gr.dorvovik.box.boxCode.fragments.order

import gr.valdato.kmmsharedmodule.db.models.CartProductModel

import kotlin.comparisons.compareValues

/**
 * Orders the cart entries of the [MYOBottomSheet] by ascending total price.
 */
class MYOBottomSheetGetLocalCartProductsEmitInlinedSortedByClosure1x1x1 : Comparator<CartProductModel> {
    override fun compare(o1: CartProductModel, o2: CartProductModel): Int {
        // E.g. totals 5.0 and 3.0 give a positive result, so the 3.0 entry comes first.
        return compareValues(o1.totalPrice, o2.totalPrice)
    }
}
