/*
 * Acts as a (MutableRealm) -> Unit callback that optionally clears stored orders, upserts the
 * given list, then runs a pruning step, all inside one transaction.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import io.realm.kotlin.MutableRealm

// Write transaction that stores the given orders, optionally clearing the previous ones first.
internal class OrdersDatabaseStoreClosure1x1 (private val deletePreviousOrders : Boolean, private val orders : ArrayList<OrderModel>) : (MutableRealm) -> Unit {
    override fun invoke(realm: MutableRealm) {
        // When true, every stored OrderModel is removed before the copy.
        if (deletePreviousOrders){
            realm.delete(OrderModel::class)
        }
        if (orders.isNotEmpty()){
            realm.copyToRealmOrUpdate(orders)
        }
        // Runs last in the same transaction, so the pruning step also sees the orders just copied.
        OrdersDatabase.removeOrdersThatNotHaveAcceptDate(realm)
    }
}
