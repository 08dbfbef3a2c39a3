/*
 * Applies prepared section data to the fragment. The pair's first list goes to the adapter, and
 * the second replaces the category's subcategories and is passed to the listener. The loader then
 * hides, and after one second the fragment scrolls to the subcategory.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.utils.doAfterDelay
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel

internal class ShopSpecificCategoryProductsFragmentPrepareDataClosure1x1(
    private val fragment: ShopSpecificCategoryProductsFragment,
    private val sectionProducts: Pair<
            ArrayList<ProductSectionViewModel>,
            ArrayList<ProductSectionViewModel>>
) : () -> Unit {
    override fun invoke() {
        // Stops any running scroll before the adapter data is replaced.
        fragment.binding?.productRecyclerView?.stopScroll()
        fragment.category.subCategories.clear()
        fragment.category.subCategories.addAll(sectionProducts.second)
        fragment.adapter?.updateData(sectionProducts.first)
        fragment.listener?.onChangeSubCategories(sectionProducts.second, fragment.category._id)
        fragment.showLoader(false)
        doAfterDelay(1000L) {
            fragment.scrollToSubcategoryAfterLoad()
        }
    }
}
