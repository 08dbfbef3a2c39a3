/*
 * Gives companion-level access to orders in OrdersDatabase and a refresh through the shared
 * OrdersRepository. Lookups by shop, by order id and the pending count go straight to the
 * database. getOrders asks the shared repository for orders and records in UserSingleton only
 * whether the user has any.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.boxCode.dataLayer.databases.OrdersDatabase
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.db.models.OrderModel

class OrderRepository : Repository() {
    companion object {
        fun getOrdersByShopId(shopId: String) : ArrayList<OrderModel> {
            return OrdersDatabase.getOrders(shopId)
        }

        fun getOrder(orderId: String): OrderModel? {
            return OrdersDatabase.getOrder(orderId)
        }

        suspend fun getPendingOrdersCount(setRead: Boolean = false): Int {
            return OrdersDatabase.getPendingOrdersCount(setRead)
        }

        suspend fun getOrders(kmmRepository: OrdersRepository, forceUpdate: Boolean = false) {
            // If the user is not logged in, don't bother trying to get orders
            if (!UserSingleton.sharedInstance.userHasLoggedId()) {
                return
            }

            val ordersResult = kmmRepository.getOrders(forceUpdate)

            if (ordersResult is KmmResult.Success) {
                // The flag is only ever set to true here. An empty order list or a failed result
                // leaves any earlier value unchanged.
                if (ordersResult.data.payload.orders.size > 0) {
                    UserSingleton.sharedInstance.setHasOrders(true)
                }
            }
        }
    }
}
