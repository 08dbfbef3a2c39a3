/*
 * Hands one already sorted database result to the sheet on the UI thread.
 */
package gr.dorvovik.box.boxCode.fragments.order

import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import io.realm.kotlin.notifications.ResultsChange

/**
 * Runs on the UI thread after a change of the product's cart entries and shows the sorted entries
 * in the [MYOBottomSheet]; when the change leaves no entry the sheet closes.
 *
 * @property value the change as the database sent it
 * @property sheet the [MYOBottomSheet] to update
 * @property sortedResults the entries of the change, already sorted
 */
class MYOBottomSheetGetLocalCartProductsClosure1x1x1(
    private val value: ResultsChange<CartProductModel>,
    private val sheet: MYOBottomSheet,
    private val sortedResults: ArrayList<CartProductModel>
) : () -> Unit {
    override fun invoke() {
        // A sheet whose view is gone has nothing left to show.
        if (sheet.view == null) {
            return
        }
        // The list goes on as it came, in the comparator's order; an empty list closes the sheet
        // inside updateCartProducts.
        sheet.updateCartProducts(sortedResults)
    }
}
