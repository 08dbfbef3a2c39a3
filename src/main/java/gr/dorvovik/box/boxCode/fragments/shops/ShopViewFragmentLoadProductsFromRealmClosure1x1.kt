/*
 * Receives the Realm change stream for shop products and refreshes the shop fragment. Product
 * impressions are sent on the collector's context before any UI work. The refreshes are posted to
 * the UI thread. The initial emission also checks for a previous order, and an update only
 * redraws. Each emission finishes with a deep-link check. The list in the emission is not read
 * here; the logged count comes from shopOrderHelper.productResults.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.valdato.kmmsharedmodule.db.models.ProductModel

import io.realm.kotlin.notifications.InitialResults
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.notifications.UpdatedResults

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class ShopViewFragmentLoadProductsFromRealmClosure1x1(
    private val fragment: ShopViewFragment,
    private val viewModelScope: CoroutineScope
) : FlowCollector<ResultsChange<ProductModel>> {
    override suspend fun emit(value: ResultsChange<ProductModel>) {

        fragment.sendProductsImpressions()

        when (value) {
            is InitialResults -> {
                // This will be executed once with the initial list
                viewModelScope.runOnUIThread {
                    LOG(
                        "ShopViewController: Did receive Results<ProductModel> notification: Initial (count =${fragment.shopOrderHelper.productResults?.size})"
                    )

                    fragment.updateViewWithProducts()
                    // This is reached only from the initial branch, so the previous-order check
                    // runs once for each collection of the flow.
                    fragment.checkForPreviousOrder()
                }
            }

            is UpdatedResults -> {
                // This will be executed on any updates to the list
                viewModelScope.runOnUIThread {
                    LOG("ShopViewController: Did receive Results<ProductModel> notification: Update (count =${fragment.shopOrderHelper.productResults?.size})")
                    fragment.updateViewWithProducts()
                }
            }
        }

        // This is posted after the branch's own UI task, so on the same UI queue it runs after the
        // product view has been refreshed.
        viewModelScope.runOnUIThread {
            fragment.handleDeepLinkActionsIfNeeded()
        }
    }
}

/**
 * Debug trace of the product list notifications.
 */
private fun LOG(message: String) {
    // The helper is private to this file and only writes Timber debug logs.
    Timber.d(message)
}
