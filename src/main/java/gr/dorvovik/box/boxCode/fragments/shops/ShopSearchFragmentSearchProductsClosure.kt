/*
 * Runs a product search as a suspend step. It reads all stored tastes, then calls the grocery
 * search web service with the collection type, the term and the current supermarket group. After
 * that it switches to the UI thread to update the fragment. On success, offers and products fill
 * the grid. On error, the fragment shows an alert whose retry restarts the search progress and
 * searches again.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.databases.TastesDatabase
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.utils.toArrayList
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

internal class ShopSearchFragmentSearchProductsClosure(
    private val collectionType: Int,
    private val term: String,
    private val supermarketGroup: AtomicReference<Int?>,
    private val fragment: ShopSearchFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        //build search WS call
        val tastes = TastesDatabase.getAll()
        // The supermarket group is read from the atomic reference at call time, not at
        // construction, and may be null.
        when (val networkResult = Webservices.searchGroceryShopProduct(collectionType, term, supermarketGroup.get(), tastes)) {
            is NetworkResult.Success -> {
                val data = networkResult.data

                // Offers come before products: 2 offers and 3 products give a list of 5 with the
                // offers at indexes 0 and 1.
                val productList = (data.offers + data.products).toArrayList()

                //update grid
                scope.runOnUIThread {
                    fragment.adapterGrid?.updateData(ShopCategoryProductHelper.createSectionForSearch(productList))
                    // An empty result reports 0 found, while a non-empty one passes null instead
                    // of the list size.
                    if (productList.isEmpty())
                        fragment.updateProductsFound(0)
                    else
                        fragment.updateProductsFound(null)
                    fragment.binding?.boxSearchView?.stopProgress()
                }
            }
            is NetworkResult.Error -> {
                scope.runOnUIThread {
                    fragment.handleError(
                        error = networkResult.error,
                        onOK = {},
                        onRetry = {
                            fragment.binding?.boxSearchView?.startProgress()
                            fragment.searchProducts()
                        }
                    )
                }
            }
            else -> {}
        }
    }
}
