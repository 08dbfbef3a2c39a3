/*
 * Serializable callback: openMYO receives a ProductModel, and onDialogDismissed reports that the
 * dialog was dismissed.
 */
package gr.dorvovik.box.boxCode.listeners

import gr.valdato.kmmsharedmodule.db.models.ProductModel
import java.io.Serializable

interface MyoBottomSheetListener : Serializable {
  fun openMYO(product: ProductModel)
  fun onDialogDismissed()
}
