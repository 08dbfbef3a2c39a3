/*
 * Listener for the make-your-own bottom sheet. Dismissal only closes the sheet, while choosing a
 * product closes it first and then asks the fragment to open the make-your-own flow for that
 * product.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.fragments.order.MYOBottomSheet
import gr.dorvovik.box.boxCode.listeners.MyoBottomSheetListener
import gr.valdato.kmmsharedmodule.db.models.ProductModel

class ShopViewFragmentOpenMakeYourOwnModalClosure(
    private val sheet: MYOBottomSheet,
    private val fragment: ShopViewFragment,
) : MyoBottomSheetListener {
    override fun onDialogDismissed() {
        sheet.dismissAllowingStateLoss()
    }

    override fun openMYO(product: ProductModel) {
        sheet.dismissAllowingStateLoss()
        fragment.openMakeYourOwn(product)
    }
}
