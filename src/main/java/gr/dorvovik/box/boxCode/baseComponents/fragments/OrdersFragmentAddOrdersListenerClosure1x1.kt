package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.valdato.kmmsharedmodule.db.models.OrderModel

import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.notifications.ResultsChange

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * A [FlowCollector] for changes of a [ResultsChange] that updates the fragment's order list.
 * This collector reacts to changes in the order collection from the database
 * and updates the UI accordingly.
 *
 * @param T This is the type of data in the flow, although in this case,
 * it is not directly used within the implementation.
 * @property fragment The [OrdersFragment] this collector is associated with.
 * @property scope The [CoroutineScope] for launching coroutines.
 */
internal class OrdersFragmentAddOrdersListenerClosure1x1<T>(
    private val fragment: OrdersFragment,
    private val scope: CoroutineScope
) : FlowCollector<ResultsChange<OrderModel>> {

    /**
     * This function is called when a new value is emitted by the flow.
     * In this case, it's triggered when there are changes to the list of orders.
     *
     * It performs the following steps:
     * 1. Synchronizes on the fragment's `orders` list to update it.
     * 2. Maps the changed orders from the Realm `list` into unmanaged copies
     * by calling `copyFromRealm()`. An order that can't be copied is kept as it is.
     * 3. Calls `fragment.prepareData()` on the UI thread to process the updated order list
     * and refresh the view.
     *
     * @param value The new state of the order data.
     */
    override suspend fun emit(value: ResultsChange<OrderModel>) {
        // The lock is taken on the list object held before reassignment, so a thread arriving
        // after the swap locks the new list, not this one.
        synchronized(fragment.orders) {
            // Create unmanaged copies of the orders
            fragment.orders =  ArrayList(value.list.map {
                // Detaching each order lets the list be read on the UI thread after this Realm
                // snapshot moves on.
                try {
                    it.copyFromRealm()
                } catch (ex: Exception) {
                    // On failure the managed object is kept, so the list never loses an entry, but
                    // that element stays tied to Realm.
                    it
                }
            })
        }
        // The log runs outside the lock, after the list swap and before the UI refresh is queued.
        Timber.tag("OrdersFragment").d("OrderedRealmCollectionChangeListener")
        // prepareData touches views, so it is posted to the UI thread rather than run on the
        // flow's collector context.
        scope.runOnUIThread {
            fragment.prepareData()
        }
    }
}
