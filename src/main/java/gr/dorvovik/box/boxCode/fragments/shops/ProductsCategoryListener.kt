/*
 * Callbacks that receive either a parent category's new subcategory list with its id, or one
 * subcategory position.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel

interface ProductsCategoryListener {
    fun onChangeSubCategories(subCategories: ArrayList<ProductSectionViewModel>, parentCategoryId: String)
    fun onChangeSubCategory(position: Int)
}
