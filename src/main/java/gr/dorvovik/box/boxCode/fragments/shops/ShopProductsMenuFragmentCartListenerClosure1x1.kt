/*
 * Collector for cart query changes. Each emission, whatever kind of change it carries, ignores the
 * change's contents and asks the fragment to reload its whole cart through scope.runOnUIThread.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.valdato.kmmsharedmodule.db.models.CartProductModel

import io.realm.kotlin.notifications.ResultsChange

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Cart change observer

class ShopProductsMenuFragmentCartListenerClosure1x1(
    private val scope: CoroutineScope,
    private val fragment: ShopProductsMenuFragment
) : FlowCollector<ResultsChange<CartProductModel>> {
    override suspend fun emit(value: ResultsChange<CartProductModel>) {
        scope.runOnUIThread { fragment.refreshCart() }
    }
}
