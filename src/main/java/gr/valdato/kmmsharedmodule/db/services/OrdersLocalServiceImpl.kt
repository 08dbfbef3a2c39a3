/*
 * Stores and reads orders and order settings in a Realm database through a query builder. Writes
 * run inside realm.write transactions, and reads return copies detached with copyFromRealm,
 * falling back to the live objects if copying throws. Saving a batch first carries over each
 * order's stored badgeEligible flag, then upserts the batch, optionally clearing all stored orders
 * first, and removes hidden or declined orders in the same transaction. A rating update reads a
 * copy of the stored order, changes it, and upserts it back.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.communication.repositories.KmmBaseRepository
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.OrderSettingsModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findAll
import gr.valdato.kmmsharedmodule.utils.base.findFirst
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderStatusEnum
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.query.Sort

class OrdersLocalServiceImpl(private val realm: Realm) : OrdersLocalService {

    override suspend fun saveAllAnDeleteHiddenOrDeclinedOrders(orders: List<OrderModel>, deleteAllPrevious: Boolean) {
        // Keep the badge eligibility of already stored orders
        val badgeEligibleOrders = orders.map {
            // apply changes the incoming objects in place, so map returns the same instances. An
            // order with no stored match gets true. Each lookup is a separate read made before the
            // write transaction opens.
            it.apply {
                this.badgeEligible = getOrderById(_id)?.badgeEligible ?: true
            }
        }
        val ordersToSave = ArrayList(badgeEligibleOrders)
        realm.write {
            // A full refetch replaces every stored order
            if (deleteAllPrevious) {
                delete(OrderModel::class)
            }
            // Deletion runs after the upsert in the same transaction, so incoming orders that are
            // hidden or declined are not stored after this call.
            ordersToSave.forEach { copyToRealmOrUpdate(it) }
            deleteHiddenOrDeclinedOrders(this)
        }
    }

    /**
     * Needs a MutableRealm, so it can only run inside a write transaction. The three conditions
     * are joined with or, so an order is deleted if it is hidden or has either declined status.
     */
    fun deleteHiddenOrDeclinedOrders(mutableRealm: MutableRealm) {
        mutableRealm.delete(
            RealmQueryBuilder(mutableRealm, OrderModel::class)
                .query("isHidden", RealmQueryOperation.EQUALS, true)
                .or()
                .query(
                    "status",
                    RealmQueryOperation.EQUALS,
                    KmmOrderStatusEnum.DECLINED_AUTOMATICALLY.value
                )
                .or()
                .query(
                    "status",
                    RealmQueryOperation.EQUALS,
                    KmmOrderStatusEnum.DECLINED_MANUALLY.value
                )
                .findAll()
        )
    }

    override suspend fun getNonRatedOrdersExceptCurrent(
        limit: Int?,
        orderId: String
    ): List<OrderModel> {
        // A null limit returns every matching order; otherwise at most limit rows are taken after
        // sorting by createdAt.
        val query = RealmQueryBuilder(realm, OrderModel::class)
            .query("rating", RealmQueryOperation.EQUALS, null)
            .and()
            .query("_id", RealmQueryOperation.NOT_EQUALS, orderId)
            .build()
        // Example: with limit 5 and 12 matching orders, the 5 newest by createdAt are returned.
        val results = query.sort("createdAt", Sort.DESCENDING)
            .let { sorted -> limit?.let { sorted.limit(it) } ?: sorted }
            .find()

        // Returns detached copies; if copying throws, the live query results are returned instead.
        return try {
            ArrayList(results.copyFromRealm())
        } catch (e: Exception) {
            ArrayList(results)
        }
    }

    override suspend fun updateOrderRating(orderId: String, rating: Int): OrderModel {
        // A missing order throws DBException. The rating is set on the copy returned by
        // getOrderById outside any transaction, and the upsert below is what persists it.
        val order = getOrderById(orderId) ?: throw KmmBaseRepository.DBException()
        order.rating = rating
        return realm.write {
            val managedOrder = copyToRealmOrUpdate(order)
            try {
                copyFromRealm(managedOrder)
            } catch (e: Exception) {
                managedOrder
            }
        }
    }

    override suspend fun getGreaterThanCreatedAtTimestamp(createdAtTimestamp: Long): List<OrderModel> {
        // The bound is inclusive, so an order whose createdAt equals the timestamp is returned.
        val results =
            RealmQueryBuilder(realm, OrderModel::class)
                .query("createdAt", RealmQueryOperation.GREATER_OR_EQUAL, createdAtTimestamp)
                .findAll()
        return try {
            ArrayList(results.copyFromRealm())
        } catch (e: Exception) {
            ArrayList(results)
        }
    }

    suspend fun getOrderById(orderId: String): OrderModel? {
        // findFirst yields null when no order has this _id, and null is passed through.
        val order = RealmQueryBuilder(realm, OrderModel::class)
            .query("_id", RealmQueryOperation.EQUALS, orderId)
            .findFirst()

        return try {
            order?.copyFromRealm()
        } catch (e: Exception) {
            order
        }
    }

    override suspend fun save(model: OrderSettingsModel): OrderSettingsModel {
        // Upserts by primary key and returns a detached copy, or the managed object if copying
        // throws.
        return realm.write {
            val order = copyToRealmOrUpdate(model)
            try {
                copyFromRealm(order)
            } catch (e: Exception) {
                order
            }
        }
    }

    override suspend fun getFirstOrderSettingsModel(): OrderSettingsModel? {
        // The query has no filter, so this returns whichever settings row comes first, or null
        // when none is stored.
        val model = RealmQueryBuilder(realm, OrderSettingsModel::class)
            .findFirst()

        return try {
            model?.copyFromRealm()
        } catch (e: Exception) {
            model
        }
    }
}
