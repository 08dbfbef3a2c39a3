/*
 * Covers how the orders service stores fetched orders and which of them it returns as non-rated.
 * Both tests use one service over a fresh Realm that holds only the order and order-settings
 * schemas and is deleted after each test. The first test chains three saves, so each assertion
 * depends on what the earlier saves left stored.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.OrderSettingsModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderStatusEnum
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class OrdersLocalServiceImplTest {

    private val configuration = RealmConfiguration.Builder(
        schema = setOf(OrderModel::class, OrderSettingsModel::class)
    ).name("orders-test.realm").build()
    private val realm = Realm.open(configuration)
    private val service = OrdersLocalServiceImpl(realm)

    @After
    fun tearDown() {
        realm.close()
        Realm.deleteRealm(configuration)
    }

    /**
     * Orders built here carry only an id and, optionally, a status. That is enough for them to be
     * returned as non-rated.
     */
    private fun order(id: String, status: String? = null) = OrderModel().apply { _id = id; this.status = status }

    @Test
    fun savingDropsStoredDeclinedOrdersAndAFullRefetchReplacesAll() = runBlocking {
        service.saveAllAnDeleteHiddenOrDeclinedOrders(
            listOf(order("kept"), order("declined", KmmOrderStatusEnum.DECLINED_MANUALLY.value))
        )
        // This save, without deleteAllPrevious, keeps the first order but drops the declined one
        // stored earlier. The new order is missing from the result only because its id is passed
        // as the current order.
        service.saveAllAnDeleteHiddenOrDeclinedOrders(listOf(order("new")))
        assertEquals(listOf("kept"), service.getNonRatedOrdersExceptCurrent(null, "new").map { it._id })

        // With deleteAllPrevious every earlier order is removed. Passing an id that is not stored
        // excludes nothing.
        service.saveAllAnDeleteHiddenOrDeclinedOrders(listOf(order("only")), deleteAllPrevious = true)
        assertEquals(listOf("only"), service.getNonRatedOrdersExceptCurrent(null, "x").map { it._id })
    }

    @Test
    fun limitTakesTheMostRecentOrders() = runBlocking {
        service.saveAllAnDeleteHiddenOrDeclinedOrders(
            listOf(order("older").apply { createdAt = 1_000L }, order("newer").apply { createdAt = 2_000L })
        )
        // With a limit of 1, the order with createdAt 2000 is kept over the one with 1000, so the
        // limit keeps the most recent orders.
        assertEquals(listOf("newer"), service.getNonRatedOrdersExceptCurrent(1, "x").map { it._id })
    }
}
