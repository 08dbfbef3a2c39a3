/*
 * Rating listener for one order cell: it writes the chosen rating onto the cell's order model and
 * stores that single order through OrdersDatabase on the IO thread.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.dataLayer.databases.OrdersDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel
import gr.dorvovik.box.boxCode.fragments.shops.ShopRatingListener
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.viewModels.OrderCellViewModel

class OrdersFragmentDidRateClickedListenerClosure internal constructor(
    private val order: OrderCellViewModel,
    private val fragment: OrdersFragment
) : ShopRatingListener {

    override fun didRateShop(ratingModel: RatingModel?) {
        // Cells without an order model ignore the rating.
        val orderModel = order.orderModel ?: return
        // A null rating model sets the rating to null.
        orderModel.rating = ratingModel?.rating
        fragment.runOnIOThread {
            OrdersDatabase.store(arrayListOf(orderModel), false)
        }
    }
}
