/*
 * Holds one product category entry: its identity, display data and selection state, plus
 * suggestion, sub-section and promo lists that start empty.
 */
package gr.dorvovik.box.boxCode.viewModels

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopSuggestionItem
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopSuggestionModel
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

class ProductCategoryViewModel(
    _id: String = "",
    name: String = "",
    isSelected: Boolean = false,
    categoryIndex: Int = 0,
    parentCategoryId: String = "",
    isSuperCategory: Boolean = false,
    image: KmmImageModel? = null,
){
    var _id = _id
        private set
    var name = name
        private set
    /**
     * isSelected and parentCategoryId stay publicly writable so selection and parent links can
     * change after construction.
     */
    var isSelected = isSelected
    var categoryIndex = categoryIndex
        private set
    var parentCategoryId = parentCategoryId
    var isSuperCategory = isSuperCategory
        private set
    var image = image
        private set


    var suggestions: ArrayList<ShopSuggestionModel> = arrayListOf()
        private set
    /**
     * Sub-categories are ProductSectionViewModel instances, and each of them refers back to a
     * category of this type.
     */
    var subCategories: ArrayList<ProductSectionViewModel> = arrayListOf()
            private set
    var promoSuggestions: ArrayList<ShopSuggestionItem> = arrayListOf()

}
