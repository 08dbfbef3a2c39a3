/*
 * Collects the Realm change flow for cart products and mirrors each emission into the shop
 * fragment. Every emission first replaces shopOrderHelper.cartProductResults with the current
 * list. The initial emission sanitizes the cart and records a baseline of zero-contribution
 * products. Each later update compares against that baseline and passes the newly inserted ones to
 * handleCartChange on the UI thread. The initial emission must set
 * previousZeroContributionProducts before any update reads it. Every emission ends with a
 * deep-link check on the UI thread.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.helpers.CartProductNotificationHelper
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.valdato.kmmsharedmodule.db.models.CartProductModel

import io.realm.kotlin.notifications.InitialResults
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.notifications.UpdatedResults

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShopViewFragmentLoadCartProductsFromRealmClosure(
    private val flow: Flow<ResultsChange<CartProductModel>>,
    private val fragment: ShopViewFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(object : FlowCollector<ResultsChange<CartProductModel>> {
            override suspend fun emit(value: ResultsChange<CartProductModel>) {
                val changes = value.list

                // Assigned before the branches so that the sanitize call below reads this
                // emission's list.
                fragment.shopOrderHelper.cartProductResults = changes

                when (value) {
                    is InitialResults -> {
                        // Initial emission for CartProductModel
                        fragment.hasCartEmpty = changes.isNotEmpty()

                        // The results are copied into an ArrayList, so the cart manager gets its
                        // own mutable list; a null cartManager skips sanitizing.
                        fragment.cartManager?.sanitizeCartProducts(ArrayList(fragment.shopOrderHelper.cartProductResults.orEmpty()))
                        fragment.previousZeroContributionProducts =
                            CartProductNotificationHelper.getZeroContributionProducts(changes)
                    }

                    is UpdatedResults -> {
                        // Changes emitted for CartProductModel
                        val (zeroContributionProducts, newlyInsertedProducts) =
                            CartProductNotificationHelper.getNewZeroProducts(
                                fragment.previousZeroContributionProducts,
                                changes
                            )
                        // Replacing the baseline makes the next update diff against this emission
                        // instead of the initial one.
                        fragment.previousZeroContributionProducts = zeroContributionProducts
                        // True when at least one cart product is weighed, and false for an empty
                        // cart.
                        val hasWeightedProducts = changes.any { it.isWeighed }
                        scope.runOnUIThread {
                            fragment.handleCartChange(newlyInsertedProducts, hasWeightedProducts)
                        }
                    }
                }
                // Runs after both initial and updated emissions.
                scope.runOnUIThread {
                    fragment.handleDeepLinkActionsIfNeeded()
                }
            }
        })
    }
}
