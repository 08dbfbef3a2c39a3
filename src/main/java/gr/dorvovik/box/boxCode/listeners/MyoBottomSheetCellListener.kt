/*
 * Serializable callback for a cell's minus and plus buttons; each call passes the CartProductModel
 * that the tap concerns.
 */
package gr.dorvovik.box.boxCode.listeners

import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import java.io.Serializable

interface MyoBottomSheetCellListener : Serializable {
    fun minusButtonTapped(cartProduct: CartProductModel)
    fun plusButtonTapped(cartProduct: CartProductModel)
}
