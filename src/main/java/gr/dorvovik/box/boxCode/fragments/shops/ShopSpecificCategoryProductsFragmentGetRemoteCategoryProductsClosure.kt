/*
 * Loads one shop category's products from the network as a suspend function that is given a
 * coroutine scope, and reports the outcome to the fragment. On success it passes a non-empty flag
 * to the fragment's local load, then prepares data on the UI thread. On error it shows an error on
 * the UI thread, where OK finishes the activity and retry requests the same shop and category
 * again.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.repositories.ProductRepository
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import kotlinx.coroutines.CoroutineScope

internal class ShopSpecificCategoryProductsFragmentGetRemoteCategoryProductsClosure(
    private val shop: ShopModel,
    private val categoryId: String,
    private val fragment: ShopSpecificCategoryProductsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Results other than Success and Error do nothing.
        when (val productsResult =
            ProductRepository.getRemoteCategoryProducts(shop, categoryId)) {
            is NetworkResult.Success -> {
                // True when products or offerProducts has any item, for example zero products and
                // two offers gives true, while both empty gives false.
                val data =
                    !(productsResult.data.products
                        .isEmpty() && productsResult.data.offerProducts.isEmpty())
                fragment.getLocalCategoryProducts(data)

                coroutineScope.runOnUIThread {
                    fragment.prepareData()
                }
            }

            is NetworkResult.Error -> {
                coroutineScope.runOnUIThread {
                    fragment.handleError(
                        productsResult.error,
                        true,
                        onOK = { fragment.activity?.finish() },
                        onRetry = {
                            fragment.getRemoteCategoryProducts(shop, categoryId)
                        })
                }
            }

            else -> {}
        }
    }
}
