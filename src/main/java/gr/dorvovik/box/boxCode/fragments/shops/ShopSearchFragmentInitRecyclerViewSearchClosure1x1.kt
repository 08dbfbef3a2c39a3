/*
 * Forwards a product count to the fragment's updateProductsFound unchanged.
 */
package gr.dorvovik.box.boxCode.fragments.shops

internal class ShopSearchFragmentInitRecyclerViewSearchClosure1x1(private val fragment: ShopSearchFragment):Function1<Int,Unit> {
    override fun invoke(count: Int) = fragment.updateProductsFound(count)
}
