/*
 * Turns a network response holding grid categories and products into the section list shown by the
 * shop products adapter. The try block casts a successful payload to GridCategoriesAndProducts. If
 * the cast throws, the exception is logged and the response becomes an error with the default
 * error model. Errors change nothing on screen. On success, the recent-orders section comes first,
 * followed by the layout sections generated from the products and categories.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.adapters.ShopProductsAdapter
import gr.dorvovik.box.boxCode.adapters.grid.GridCategoriesAndProducts
import gr.dorvovik.box.boxCode.adapters.grid.ShopGridLayoutHelper
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.helpers.ShopMenuHelper
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel

import timber.log.Timber

class ShopInitializerInitializeClosure6(private val shopMenuHelper: ShopMenuHelper, private val adapter: ShopProductsAdapter?) :
    (NetworkResult<*>) -> Unit {
    override fun invoke(response: NetworkResult<*>) {
        try {
            // A payload of any other type fails the cast here, so it is caught below and never
            // reaches the adapter.
            when (response) {
                is NetworkResult.Success<*> -> NetworkResult.Success(response.data as GridCategoriesAndProducts)
                is NetworkResult.Error -> NetworkResult.Error(response.error)
            }
        } catch (e: Exception) {
            Timber.e(e)
            NetworkResult.Error(ErrorWrapperModel.getDefaultError())
        }.let { result ->
            when (result) {
                is NetworkResult.Success<*> -> {
                    val categoryProducts = result.data as GridCategoriesAndProducts
                    val newProductSectionHeaders = ShopGridLayoutHelper.generateNewLayoutSections(shopMenuHelper, categoryProducts.products, categoryProducts.categories)
                    val recentOrdersSection = shopMenuHelper.getRecentOrdersSection(shopMenuHelper.getPreviousOrders())
                    val sections: ArrayList<ProductSectionViewModel> = arrayListOf()
                    recentOrdersSection?.apply {
                        // The recent-orders section is added only when it exists and has at least
                        // one order. Even then it is always placed before the product sections. If
                        // the adapter is null, nothing is updated.
                        if(this!!.orders.isNotEmpty()) sections.add(recentOrdersSection)
                    }
                    sections.addAll(newProductSectionHeaders)
                    adapter?.updateOfferAndPreviousOrders(sections)
                }
                is NetworkResult.Error -> {}
            }
        }
    }
}
