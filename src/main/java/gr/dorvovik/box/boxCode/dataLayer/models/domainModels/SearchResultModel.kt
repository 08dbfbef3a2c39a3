/*
 * Mutable holder that groups, for one shop id, its matched products and offers, an optional shop
 * view model and a weight for each category.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel

class SearchResultModel {

    var shopId = ""
    var collectionType = 0
    var products = arrayListOf<ProductModel>()
    var offers = arrayListOf<ProductModel>()
    var shopModel: ShopCellViewModel? = null
    var shopsWeight = 0f
    var productsWeight = 0f
    var offersWeight = 0f
    /**
     * Nullable, so an unset value stays distinct from false.
     */
    var showOnShopsResult: Boolean? = null
}
