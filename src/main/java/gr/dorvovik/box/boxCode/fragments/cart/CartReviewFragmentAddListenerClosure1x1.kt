/*
 * Reacts to each change of the cart products query. It stores the updated list on the fragment's
 * order helper and compares it with the fragment's previous zero-contribution products through
 * CartProductNotificationHelper.getNewZeroProducts. Then, on the UI thread, it refreshes the cart
 * view and runs the fragment's cart and alert checks.
 */
package gr.dorvovik.box.boxCode.fragments.cart

import gr.dorvovik.box.boxCode.helpers.CartProductNotificationHelper
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.notifications.UpdatedResults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CartReviewFragmentAddListenerClosure1x1(private val reviewFragment: CartReviewFragment, private val scope: CoroutineScope): FlowCollector<ResultsChange<CartProductModel>?> {
    override suspend fun emit(value: ResultsChange<CartProductModel>?) {

        // Only UpdatedResults is handled, so initial results and null emissions fall to the else
        // branch.
        when (value) {
            is UpdatedResults -> {
                reviewFragment.shopOrderHelper.cartProductResults = value.list
                // The first part replaces previousZeroContributionProducts so the next emission
                // compares against this one, and the second part, newOthers, goes to the alert
                // check.
                val (_newZeroProducts, newOthers) = CartProductNotificationHelper.getNewZeroProducts(
                    reviewFragment.previousZeroContributionProducts,
                    value.list
                )
                reviewFragment.previousZeroContributionProducts = _newZeroProducts
                // True when at least one product in the updated list is weighed, and false for an
                // empty list.
                val isWeighed = value.list.any { it.isWeighed }

                scope.runOnUIThread {
                    reviewFragment.shopOrderHelper.updateCartAndTableView(adapter = null, cartView = reviewFragment.binding?.cartContainer) {
                        // These checks run as the completion callback, after the cart view
                        // refresh.
                        reviewFragment.checkCartProducts()
                        reviewFragment.checkForProductsAlerts(hasWeighedProduct = isWeighed, productToCheck = newOthers)
                    }
                }
            }
            else -> {
                // other result changes need no action here
            }
        }
    }
}
