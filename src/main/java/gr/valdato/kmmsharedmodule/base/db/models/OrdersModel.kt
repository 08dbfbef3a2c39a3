package gr.valdato.kmmsharedmodule.base.db.models

/**
 * Model that holds the list of orders
 */
data class OrdersModel(
    val orders: List<OrderModel>
): EntityModel()
