package gr.dorvovik.box.boxCode.fragments.order

import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import io.realm.kotlin.notifications.ResultsChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Κλάση που χρησιμοποιεί η _MYOBottomSheet_ για να λαμβάνει τις αλλαγές στα δεδομένα των προϊόντων που υπάρχουν στο καλάθι
 *
 * @property sheet το [MYOBottomSheet] που ενημερώνεται
 * @property scope το scope από το οποίο περνάμε στο UI thread
 *
 */
class MYOBottomSheetGetLocalCartProductsClosure1x1(
        private val sheet: MYOBottomSheet,
        private val scope: CoroutineScope
) : FlowCollector<ResultsChange<CartProductModel>>  {
    override suspend fun emit(value: ResultsChange<CartProductModel>) {
        // The unsorted list from this change is stored on the sheet before any sorting, so the
        // sheet keeps the result order.
        sheet.cartProductResults = value.list
        // A sorted copy is made on this collector's thread so that the UI block only receives a
        // finished list.
        val sortedResults = ArrayList(value.list.sortedWith(MYOBottomSheetGetLocalCartProductsEmitInlinedSortedByClosure1x1x1()))
        // UI updates go through the scope's main thread; the raw change is passed along with the
        // sorted copy.
        scope.runOnUIThread(MYOBottomSheetGetLocalCartProductsClosure1x1x1(value, sheet, sortedResults))
    }
}
