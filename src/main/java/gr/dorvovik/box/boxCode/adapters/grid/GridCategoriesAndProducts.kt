package gr.dorvovik.box.boxCode.adapters.grid

import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel

/**
 * A shop's categories together with the products of its offer preview, as the grid layout
 * receives them.
 */
data class GridCategoriesAndProducts(
    val products: ArrayList<ProductModel>,
    val categories: ArrayList<ShopCategoryModel>
)
