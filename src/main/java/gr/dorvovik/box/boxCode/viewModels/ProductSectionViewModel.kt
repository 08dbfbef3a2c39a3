/*
 * Groups a category with its available and unavailable products for one section, along with a
 * mutable search score and orders list. The derived properties read the category's id, name and
 * suggestions.
 */
package gr.dorvovik.box.boxCode.viewModels

import gr.dorvovik.box.boxCode.utils.NumberConst
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel

class ProductSectionViewModel (
    category: ProductCategoryViewModel,
    products: ArrayList<ProductModel> = arrayListOf(),
    unavailableProducts: ArrayList<ProductModel> = arrayListOf(),
    type: ProductSectionType = ProductSectionType.FoodShop
) {
    var category: ProductCategoryViewModel = category
        private set
    var products = products
        private set
    var unavailableProducts = unavailableProducts
        private set
    var type = type
    var searchScore = 0
    var orders : ArrayList<OrderModel> = arrayListOf()
    var categories: ArrayList<ProductCategoryViewModel> = arrayListOf()
        private set

    /**
     * Known ids map to fixed slots: previous_orders 0, boxakia 10, store_offers 20 and
     * categories_tag 30; every other id gets NumberConst.toNegative(1).
     */
    val position: Int
        get() = when (category._id) {
            "previous_orders" -> 0
            "store_offers" -> 20
            "boxakia" -> 10
            "categories_tag" -> 30
            else -> NumberConst.toNegative(1)
        }
    /**
     * A section with no products but with category suggestions still counts as visible.
     */
    val shouldBeVisible: Boolean
        get() = unavailableProducts.isNotEmpty() || products.isNotEmpty() || category.suggestions.isNotEmpty()


    /**
     * Matches on the category name, not the id, against ShopCategoryModel.suggestionsTitle.
     */
    val isSuggestionModel: Boolean
        get() = category.name == ShopCategoryModel.suggestionsTitle

}
