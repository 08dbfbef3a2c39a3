/*
 * Callback for a tap on a shop row, with the shop and its position.
 */
package gr.dorvovik.box.boxCode.adapters

import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel

interface PromoDetailsListener {
    fun shopClicked(shop: ShopCellViewModel, position: Int)
}
