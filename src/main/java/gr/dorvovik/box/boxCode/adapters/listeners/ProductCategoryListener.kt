/*
 * Callback contract for a product category screen. It covers category and past order taps, product
 * taps, adding and removing quantity, opening all previous orders, and listing unavailable
 * products under a bottom sheet title.
 */
package gr.dorvovik.box.boxCode.adapters.listeners

import gr.dorvovik.box.boxCode.viewModels.ProductCategoryViewModel
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel

import java.util.ArrayList

interface ProductCategoryListener {
    fun productCategoryClicked(category: ProductCategoryViewModel, position: Int)
    fun didSelect(item: OrderModel, position: Int)
    fun productClicked(productModel: ProductModel)
    /**
     * Both flags default to false, so a call such as addButtonClicked(product) passes false for
     * each.
     */
    fun addButtonClicked(productModel: ProductModel, forceOldFlow: Boolean = false, isFromCartSuggest: Boolean = false)
    fun minusButtonClicked(productModel: ProductModel)
    fun showAllPreviousOrders()
    fun unavailableProductsClicked(unavailableProducts: ArrayList<ProductModel>, bottomSheetTitle: String)
}
