package gr.dorvovik.box.boxCode.fragments.shops

import gr.valdato.kmmsharedmodule.db.models.ProductModel

class ShopViewFragmentUpdateViewClosure1x1(
    private val fragment: ShopViewFragment,
    private val products: ArrayList<ProductModel>
) : () -> Unit {

    /**
     * Both branches end by refreshing the lists and hiding the loading view, so deep link actions
     * only run after the product data is shown.
     */
    override fun invoke() {
        if (fragment.shop.isSuperMarket) { // this is a super market, use the super categories
            fragment.showProgressBar(true)

            fragment.hideProgressBar()
            // Supermarkets list super categories in the category bar, while regular shops reuse
            // the product data there.
            fragment.productCategoryAdapter.updateItems(fragment.shopMenuHelper.getProductSuperCategories())
            fragment.adapter.updateData(fragment.shopMenuHelper.productData)

            // Receives the same product list that was fetched, so the loading view decision uses
            // that list.
            fragment.hideLoadingViewIfNeeded(products)
        } else { // this is a regular shop, populate the list with the product data

            fragment.hideProgressBar()
            fragment.productCategoryAdapter.updateItems(fragment.shopMenuHelper.productData)
            fragment.adapter.updateData(fragment.shopMenuHelper.productData)

            fragment.hideLoadingViewIfNeeded(products)
        }

        // handle deep link actions if any
        fragment.handleDeepLinkActionsIfNeeded()
    }
}
