/*
 * Reads and writes orders and order settings in the encrypted Realm from
 * RealmHelper.sharedInstance, and most queries leave out orders flagged isHidden. List and
 * single-object reads copy results out of Realm, so callers get detached objects that do not
 * change with the database. The Flow reads return the live query as a stream of ResultsChange
 * updates. Writes run through executeSafeTransaction or useEncryptedRealmWithTransaction.
 * removeOrdersThatNotHaveAcceptDate and deleteAll take a MutableRealm, so the caller must already
 * be inside a write transaction.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.boxCode.helpers.wrapWithIOContext
import gr.dorvovik.box.boxCode.helpers.realm.executeSafeTransaction
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.dorvovik.box.boxCode.viewModels.OrderCellViewModel
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.OrderSettingsModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findAll
import gr.valdato.kmmsharedmodule.utils.base.findFirst
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.flow.Flow

object OrdersDatabase {

    fun saveOrderSettingsModel(orderSettingsModel: OrderSettingsModel) {
        RealmHelper.sharedInstance.useEncryptedRealm {
            executeSafeTransaction {
                copyToRealmOrUpdate(it, orderSettingsModel)
            }
        }
    }

    fun getOrders(): ArrayList<OrderModel> =
        RealmHelper.sharedInstance.useEncryptedRealm {
            val list = arrayListOf<OrderModel>()
            val orders = RealmQueryBuilder(this, OrderModel::class)
                .query("isHidden", RealmQueryOperation.EQUALS, false)
                .findAll()
            // Copies only when there are matches; otherwise the fresh empty list is returned, so
            // callers never get null.
            if (orders.isNotEmpty()) {
                ArrayList(copyFromRealm(orders))
            } else {
                list
            }
        }

    /**
     * The flow emits the current set of visible orders and then each later change to it.
     */
    fun getOrdersAsync(): Flow<ResultsChange<OrderModel>> =
        RealmHelper.sharedInstance.useEncryptedRealm {
            RealmQueryBuilder(this, OrderModel::class)
                .query("isHidden", RealmQueryOperation.EQUALS, false)
                .findAll()
                .asFlow()
        }

    /**
     * Both conditions must match, so a hidden order with this id yields null just like a missing
     * one.
     */
    fun getOrder(id: String): OrderModel? =
        RealmHelper.sharedInstance.useEncryptedRealm {
            RealmQueryBuilder(this, OrderModel::class)
                .query("_id", RealmQueryOperation.EQUALS, id)
                .and()
                .query("isHidden", RealmQueryOperation.EQUALS, false)
                .build()
                .findFirst()
                ?.let { copyFromRealm(it) }
        }

    /**
     * No filter or sort is applied, so this returns whichever settings object the query yields
     * first, or null when none is stored.
     */
    fun getFirstOrderSettingsModel(): OrderSettingsModel? =
        RealmHelper.sharedInstance.useEncryptedRealm {
            RealmQueryBuilder(this, OrderSettingsModel::class)
                .findFirst()
                ?.let { copyFromRealm(it) }
        }

    /**
     * Both bounds are inclusive: with start 1000 and end 2000, orders created at 1000 and at 2000
     * are both returned.
     */
    suspend fun getOrdersBetween(startTimestamp: Long, endTimestamp: Long): ArrayList<OrderModel> =
        wrapWithIOContext {
            RealmHelper.sharedInstance.useEncryptedRealm {
                val orders = RealmQueryBuilder(this, OrderModel::class)
                    .query("isHidden", RealmQueryOperation.EQUALS, false)
                    .and()
                    .query("createdAt", RealmQueryOperation.GREATER_OR_EQUAL, startTimestamp)
                    .and()
                    .query("createdAt", RealmQueryOperation.LESS_THAN_OR_EQUAL, endTimestamp)
                    .findAll()
                // Falls back to the managed results when copying fails
                val list: ArrayList<OrderModel> = try {
                    ArrayList(orders.copyFromRealm())
                } catch (e: Exception) {
                    ArrayList(orders)
                }
                list
            }
        }

    /**
     * Starts from all visible orders, keeps those eligible for the main view and puts the newest
     * createdAt first.
     */
    fun getMainViewOrders(): ArrayList<OrderModel> =
        getOrders()
            .filter {
                it.isEligibleToShowAtMainView
            }
            .sortedByDescending { it.createdAt }
            .toArrayList()

    /**
     * Counts visible orders whose cell model shows a Soon or Scheduled delivery and that are still
     * badge eligible. The returned count is taken before any clearing happens.
     */
    suspend fun getPendingOrdersCount(setRead: Boolean = false): Int {
        val orders = getOrders()
        val pendingOrders = orders.map {
            OrderCellViewModel(it)
        }.filter {
            (it.deliveryTime == OrderCellViewModel.DeliveryTimeEnum.Soon ||
                    it.deliveryTime == OrderCellViewModel.DeliveryTimeEnum.Scheduled) &&
                    it.badgeEligible
        }
        // When setRead is true and at least one order is pending, badgeEligible is cleared on
        // every visible order, not only the pending ones, so a later call counts none of them.
        if (pendingOrders.isNotEmpty() && setRead) {
            RealmHelper.sharedInstance.useEncryptedRealmWithTransaction {
                // These are detached copies from getOrders, so the changes are kept only because
                // the next line writes them back.
                orders.map { model -> model.badgeEligible = false }
                copyToRealmOrUpdate(this, orders)
            }
        }
        return pendingOrders.size
    }

    /**
     * This function will return either the greater available order accept date
     * Or null in case if no order exists
     */
    suspend fun getTimestampOfTheLatestAcceptedOrder(): Long? =
        wrapWithIOContext {
            // Hidden orders are ignored because the list comes from getOrders.
            getOrders().maxByOrNull { it.acceptDate }?.acceptDate
        }

    fun getOrdersAsync(shopId: String?): Flow<ResultsChange<OrderModel>> =
        RealmHelper.sharedInstance.useEncryptedRealm {
            // A null or empty shopId falls back to all visible orders with no shop filter.
            return@useEncryptedRealm if (shopId.isNullOrEmpty()) {
                RealmQueryBuilder(this, OrderModel::class)
                    .query("isHidden", RealmQueryOperation.EQUALS, false)
                    .findAll()
                    .asFlow()
            } else {
                RealmQueryBuilder(this, OrderModel::class)
                    .query("isHidden", RealmQueryOperation.EQUALS, false)
                    .and()
                    .query("shopId", RealmQueryOperation.EQUALS, shopId)
                    .findAll()
                    .asFlow()
            }
        }

    /**
     * Unlike the no-argument getOrders, the query itself sorts these newest first by createdAt.
     */
    fun getOrders(shopId: String): ArrayList<OrderModel> =
        RealmHelper.sharedInstance.useEncryptedRealm {
            val orders = RealmQueryBuilder(this, OrderModel::class)
                .query("shopId", RealmQueryOperation.EQUALS, shopId)
                .and()
                .query("isHidden", RealmQueryOperation.EQUALS, false)
                .build()
                .sort("createdAt", Sort.DESCENDING)
                .find()

            if (orders.isNotEmpty()) {
                ArrayList(copyFromRealm(orders))
            } else {
                arrayListOf()
            }
        }

    /**
     * The order is found inside the write transaction, so the assignments are made on the managed
     * sample and saved on commit. Hidden orders are matched too. Nothing happens if the order or
     * its sample is missing.
     */
    fun updateSample(orderId: String, reviewStatus: String, reviewRate: Int) {
        RealmHelper.sharedInstance.useEncryptedRealmWithTransaction {
            RealmQueryBuilder(this, OrderModel::class)
                .query("_id", RealmQueryOperation.EQUALS, orderId)
                .build()
                .findFirst()
                ?.sample
                ?.let {
                    it.reviewStatus = reviewStatus
                    it.reviewScore = reviewRate
                }
        }
    }

    /**
     * The whole write, including any use of deletePreviousOrders, is done inside
     * OrdersDatabaseStoreClosure1x1 in a single transaction.
     */
    fun store(orders: ArrayList<OrderModel>, deletePreviousOrders: Boolean) {
        RealmHelper.sharedInstance.useEncryptedRealm {
            executeSafeTransaction(OrdersDatabaseStoreClosure1x1(deletePreviousOrders, orders))
        }
    }

    /**
     * Deletes every stored order that has no accept date
     */
    internal fun removeOrdersThatNotHaveAcceptDate(realm: MutableRealm) {
        // An acceptDate of zero or below counts as missing, and hidden orders are checked as well.
        RealmQueryBuilder(realm, OrderModel::class)
            .findAll()
            .forEach { model ->
                if (model.acceptDate <= 0) {
                    realm.delete(model)
                }
            }
    }

    /**
     * Removes every OrderModel, hidden or not, and leaves order settings untouched.
     */
    fun deleteAll(realm: MutableRealm) =
        realm.delete(OrderModel::class)
}
