/*
 * Function object for use as a Realm write block. It upserts the given orders, then has the owning
 * service delete hidden or declined orders within the same transaction.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import io.realm.kotlin.MutableRealm

internal class SaveAllAnDeleteHiddenOrDeclinedOrders(private val ordersToSave: ArrayList<OrderModel>, private val owner: OrdersLocalServiceImpl): (MutableRealm) -> Unit {

    override fun invoke(realm: MutableRealm) {
        realm.copyToRealmOrUpdate(ordersToSave)
        owner.deleteHiddenOrDeclinedOrders(realm)
    }

}
