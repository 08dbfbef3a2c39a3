package gr.valdato.kmmsharedmodule.db.models

/**
 * Model that holds the list of orders
 */
data class OrdersModel(
    val orders: List<OrderModel>
): EntityModel()
