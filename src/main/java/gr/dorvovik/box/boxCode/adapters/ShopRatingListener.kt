/*
 * Callbacks for rating an order with a chosen score and for selecting an order.
 */
package gr.dorvovik.box.boxCode.adapters

import gr.dorvovik.box.boxCode.viewModels.OrderCellViewModel

interface ShopRatingListener {
    fun didRateClicked(order: OrderCellViewModel, selectedRating : Int)
    fun didOrderSelect(order: OrderCellViewModel)
}
