package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmBaseRepository
import gr.valdato.kmmsharedmodule.base.db.models.OrderModel
import gr.valdato.kmmsharedmodule.base.db.models.OrderSettingsModel
import gr.valdato.kmmsharedmodule.base.utils.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.base.utils.RealmQueryOperation
import gr.valdato.kmmsharedmodule.base.utils.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.base.utils.findAll
import gr.valdato.kmmsharedmodule.base.utils.findFirst
import gr.valdato.kmmsharedmodule.base.utils.orTrue
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderStatusEnum
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.internal.getRealm
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmList

/**
 * Reads return detached copies where possible so callers can change them outside a write
 * transaction; each write wraps one realm.write call.
 */
class OrdersLocalServiceImpl(private val realm: Realm) : OrdersLocalService {

    override suspend fun save(order: OrderModel): OrderModel {
        return realm.write {
            val managedOrder = copyToRealmOrUpdate(order)
            // Fall back to the managed instance if it can't be copied
            try {
                copyFromRealm(managedOrder)
            } catch (e: Exception) {
                managedOrder
            }
        }
    }

    override suspend fun saveAllAnDeleteHiddenOrDeclinedOrders(orders: ArrayList<OrderModel>) {
        // Keep the badge eligibility of already stored orders
        val badgeEligibleOrders = orders.map {
            it.apply {
                this.badgeEligible = getOrderById(_id)?.badgeEligible.orTrue()
            }
        }
        val ordersToSave = ArrayList(badgeEligibleOrders)
        realm.write {
            // Deletion runs before the upsert in the same transaction, so incoming orders that are
            // hidden or declined are still stored after this call.
            deleteHiddenOrDeclinedOrders(this)
            ordersToSave.forEach { copyToRealmOrUpdate(it) }
        }
    }

    override fun deleteHiddenOrDeclinedOrders(mutableRealm: MutableRealm) {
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
        orderId: String?
    ): ArrayList<OrderModel> {
        // A null limit returns every matching order; otherwise at most limit rows are taken before
        // sorting by createdAt.
        return limit?.run {
            val results =
                RealmQueryBuilder(realm, OrderModel::class)
                    .query("rating", RealmQueryOperation.EQUALS, null)
                    .and()
                    .query("_id", RealmQueryOperation.NOT_EQUALS, orderId)
                    .build()
                    .limit(this)
                    .sort("createdAt", Sort.DESCENDING)
                    .find()

            try {
                // Results are detached with copyFromRealm so callers get plain objects; if copying
                // throws, the live managed results are returned instead.
                val copiedList = (if (results is RealmList<*>){
                    getRealm<TypedRealm>(results as RealmList<OrderModel>)?.copyFromRealm(results)
                        ?: throw IllegalArgumentException(
                            "This RealmList is unmanaged. Only managed lists can be copied."
                        )
                }else{
                    getRealm<TypedRealm>(results)!!.copyFromRealm(results)
                })
                ArrayList(copiedList)
            } catch (e: Exception) {
                ArrayList(results)
            }
        } ?: run {
            val results =
                RealmQueryBuilder(realm, OrderModel::class)
                    .query("rating", RealmQueryOperation.EQUALS, null)
                    .and()
                    .query("_id", RealmQueryOperation.NOT_EQUALS, orderId)
                    .build()
                    .sort("createdAt", Sort.DESCENDING)
                    .find()

            try {
                val copiedList = (if (results is RealmList<*>){
                    getRealm<TypedRealm>(results as RealmList<OrderModel>)?.copyFromRealm(results)
                        ?: throw IllegalArgumentException(
                            "This RealmList is unmanaged. Only managed lists can be copied."
                        )
                }else{
                    getRealm<TypedRealm>(results)!!.copyFromRealm(results)
                })
                ArrayList(copiedList)
            } catch (e: Exception) {
                ArrayList(results)
            }
        }
    }

    override suspend fun updateOrderRating(orderId: String, rating: Int): OrderModel {
        // A missing order throws instead of being created, so a rating is only ever applied to an
        // order already stored.
        val order = getOrderById(orderId) ?: throw KmmBaseRepository.DBException()
        order.rating = rating
        return realm.write {
            val managedOrder = copyToRealmOrUpdate(order)
            try {
                // Detaching inside the write keeps the returned object usable after the
                // transaction closes; on failure the managed instance is returned.
                copyFromRealm(managedOrder)
            } catch (e: Exception) {
                managedOrder
            }
        }
    }

    override suspend fun saveAll(orders: ArrayList<OrderModel>): ArrayList<OrderModel> {
        return ArrayList<OrderModel>().apply {
            // All orders are upserted in one transaction, so the result list is filled only once
            // the whole write has run.
            realm.write {
                this@apply.addAll(orders.map {
                    val managedOrder = copyToRealmOrUpdate(it)
                    try {
                        copyFromRealm(managedOrder)
                    } catch (e: Exception) {
                        managedOrder
                    }
                })
            }
        }
    }

    override suspend fun getGreaterThanCreatedAtTimestamp(createdAtTimestamp: Long): ArrayList<OrderModel> {
        val results =
            RealmQueryBuilder(realm, OrderModel::class)
                .query("createdAt", RealmQueryOperation.GREATER_OR_EQUAL, createdAtTimestamp)
                .findAll()
        return try {
            val copiedList = (if (results is RealmList<*>){
                getRealm<TypedRealm>(results as RealmList<OrderModel>)?.copyFromRealm(results)
                    ?: throw IllegalArgumentException(
                        "This RealmList is unmanaged. Only managed lists can be copied."
                    )
            }else{
                getRealm<TypedRealm>(results)!!.copyFromRealm(results)
            })
            ArrayList(copiedList)
        } catch (e: Exception) {
            ArrayList(results)
        }
    }

    /**
     * Returns null when no order has this id; otherwise a detached copy, or the managed object if
     * copying throws.
     */
    override suspend fun getOrderById(orderId: String): OrderModel? {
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
        return realm.write {
            val order = copyToRealmOrUpdate(model)
            try {
                copyFromRealm(order)
            } catch (e: Exception) {
                order
            }
        }
    }

    /**
     * Returns whichever settings row the query yields first, or null when none is stored.
     */
    override suspend fun getFirstOrderSettingsModel(): OrderSettingsModel? {
        val model = RealmQueryBuilder(realm, OrderSettingsModel::class)
            .findFirst()

        return try {
            model?.copyFromRealm()
        } catch (e: Exception) {
            model
        }
    }
}
