/*
 * Callback contract that reports a tapped product subcategory section together with its list
 * position.
 */
package gr.dorvovik.box.boxCode.adapters.listeners

import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel

interface ProductSubCategoryListener {
    fun subCategoryClicked(category: ProductSectionViewModel, position: Int)
}
